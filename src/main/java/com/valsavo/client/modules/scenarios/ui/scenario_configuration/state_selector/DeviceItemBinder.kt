/*
 * Binds one device row in the scenario device list. It dims unavailable rows and picks the
 * trailing icon based on whether the fragment says the device is selectable. It then sets row
 * padding by device class and activity, and loads the device icon, name and hidden marker.
 * Payloads are ignored, so each call rebinds the row from holder.item.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import androidx.core.view.isVisible

import coil.load

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.R
import com.valsavo.client.base.devices.base.devices.helper.DeviceFamilyHelper
import com.valsavo.client.base.devices.helper.isActive
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.ui.UIDeviceNonControllable
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.base.entities_utils.deviceView
import com.valsavo.client.databinding.AddScenarioDeviceBinding
import com.valsavo.client.theme.R as ThemeR
import com.valsavo.client.utils.AndroidUtils

/**
 * Holds the view holder whose item and binding are read on each bind, and the fragment that
 * decides whether a device is selectable.
 */
internal class DeviceItemBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<ScenarioDevicesInRoomListFragment.DeviceHolder, AddScenarioDeviceBinding>,
    private val fragment: ScenarioDevicesInRoomListFragment
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        // Unavailable items are drawn at 40% opacity on all five views, and available ones at full
        // opacity.
        val alpha = if (holder.item.isAvailable) 1.0f else 0.4f
        with(holder.binding) {
            navigationIconIv.alpha = alpha
            deviceIconIv.alpha = alpha
            groupIconIv.alpha = alpha
            tvOut.alpha = alpha
            hideIconIv.alpha = alpha

            // For unavailable items the trailing icon is hidden, so the image loaded below shows
            // only on available rows.
            navigationIconIv.isVisible = holder.item.isAvailable

            // Selectable devices get a plus icon and others get an info icon; the fragment makes
            // this choice, independent of isAvailable.
            val imageId: Int = if (fragment.isDeviceSelectable(holder.item.device)) {
                R.drawable.plus_circle_light
            } else {
                R.drawable.sign_info_circle_light
            }
            navigationIconIv.load(imageId)

            // Branches are tried in order, so a cc_sub device keeps the md end padding even when
            // it is inactive.
            when {
                // Padding for cc_sub devices: xxl start, lg top and bottom, md end.
                holder.item.device.deviceClass == DeviceClass.cc_sub.type -> with(rootDevice) {

                    setPadding(
                        AndroidUtils.px(holder.context, ThemeR.dimen.spacing_xxl),
                        AndroidUtils.px(holder.context, ThemeR.dimen.spacing_lg),
                        AndroidUtils.px(holder.context, ThemeR.dimen.spacing_md),
                        AndroidUtils.px(holder.context, ThemeR.dimen.spacing_lg)
                    )
                }

                // Non-controllable sensors and ball valves report availability separately
                (if (DeviceType.isBasesTypeOf(
                        getDeviceType(holder.item.device),
                        DeviceFamilyHelper.sensorsNonControllable
                    ) || DeviceType.isBasesTypeOf(
                        getDeviceType(holder.item.device),
                        DeviceFamilyHelper.ballValveDevices
                    )
                ) {
                    // For these families the unavailable flag comes from UIDeviceNonControllable;
                    // a true result selects the wider end padding.
                    UIDeviceNonControllable.getUnavailable(holder.item.device)
                } else {
                    // Any other device counts as unavailable when it is not active.
                    !holder.item.device.isActive
                }) -> with(rootDevice) {

                    // Unavailable rows widen the end padding to xxl instead of md.
                    setPadding(
                        AndroidUtils.px(holder.context, ThemeR.dimen.spacing_xxl),
                        AndroidUtils.px(holder.context, ThemeR.dimen.spacing_lg),
                        AndroidUtils.px(holder.context, ThemeR.dimen.spacing_xxl),
                        AndroidUtils.px(holder.context, ThemeR.dimen.spacing_lg)
                    )
                }

                else -> with(rootDevice) {

                    // Available devices get the same padding as cc_sub rows.
                    setPadding(
                        AndroidUtils.px(holder.context, ThemeR.dimen.spacing_xxl),
                        AndroidUtils.px(holder.context, ThemeR.dimen.spacing_lg),
                        AndroidUtils.px(holder.context, ThemeR.dimen.spacing_md),
                        AndroidUtils.px(holder.context, ThemeR.dimen.spacing_lg)
                    )
                }
            }
            // The active-state icon is loaded whatever the availability; dimming comes only from
            // the alpha set above.
            val deviceIconId = holder.item.device.deviceView.resActive
            deviceIconIv.load(deviceIconId)
            tvOut.text = holder.item.device.name

            // Comparing with true means a null hidden flag leaves the marker hidden.
            hideIconIv.isVisible = holder.item.device.hidden == true
        }
    }
}
