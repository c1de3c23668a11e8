/*
 * Binds one group row, reusing the device row layout. Opacity and trailing icon visibility follow
 * the holder's isAvailable. The trailing image and end padding follow the group's own isAvailable
 * code. It then sets the group icon, name and hidden marker, and ignores payloads.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import androidx.core.view.isVisible

import coil.load

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.R
import com.valsavo.client.databinding.AddScenarioDeviceBinding
import com.valsavo.client.theme.R as ThemeR
import com.valsavo.client.utils.AndroidUtils

internal class GroupItemBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<ScenarioDevicesInRoomListFragment.GroupHolder, AddScenarioDeviceBinding>
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        with(holder.binding) {
            // Rows whose holder is unavailable are drawn at 40% opacity across all five views.
            val alpha = if (holder.item.isAvailable) 1.0f else 0.4f
            with(holder.binding) {
                navigationIconIv.alpha = alpha
                deviceIconIv.alpha = alpha
                groupIconIv.alpha = alpha
                tvOut.alpha = alpha
                hideIconIv.alpha = alpha

                // When the holder is unavailable the trailing icon is hidden, whatever image is
                // loaded into it next.
                navigationIconIv.isVisible = holder.item.isAvailable

                // Only a code of exactly 1 counts as available; any other value, including 0,
                // shows the info icon.
                val imageId: Int = if (holder.item.group.isAvailable == 1) {
                    R.drawable.plus_circle_light
                } else {
                    R.drawable.sign_info_circle_light
                }
                navigationIconIv.load(imageId)

                // Available groups get md end padding and others get xxl, matching the device
                // rows' layout.
                if (holder.item.group.isAvailable == 1) {
                    with(rootDevice) {
                        setPadding(
                            AndroidUtils.px(holder.context, ThemeR.dimen.spacing_xxl),
                            AndroidUtils.px(holder.context, ThemeR.dimen.spacing_lg),
                            AndroidUtils.px(holder.context, ThemeR.dimen.spacing_md),
                            AndroidUtils.px(holder.context, ThemeR.dimen.spacing_lg)
                        )
                    }
                } else {
                    with(rootDevice) {
                        setPadding(
                            AndroidUtils.px(holder.context, ThemeR.dimen.spacing_xxl),
                            AndroidUtils.px(holder.context, ThemeR.dimen.spacing_lg),
                            AndroidUtils.px(holder.context, ThemeR.dimen.spacing_xxl),
                            AndroidUtils.px(holder.context, ThemeR.dimen.spacing_lg)
                        )
                    }
                }
                // Always uses the active-state icon; unavailability is shown only through alpha.
                val deviceIconId = holder.item.group.groupView.resActive
                deviceIconIv.load(deviceIconId)
                tvOut.text = holder.item.group.groupName

                // A null hidden flag leaves the marker hidden.
                hideIconIv.isVisible = holder.item.group.hidden == true
            }
        }
    }
}
