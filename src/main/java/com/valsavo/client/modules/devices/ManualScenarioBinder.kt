/*
 * Binds a manual-scenario row of the list to its item. A full bind writes the icon, texts,
 * availability, selector and card colour, while a bind carrying payloads only refreshes the
 * selector. Item and context come from the holder, and isInSelectorMode is given once per binder
 * and only read on full binds.
 */
package com.valsavo.client.modules.devices

import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.R
import com.valsavo.client.databinding.RootListScenarioItemBinding
import com.valsavo.client.modules.devices_screen.main_screens.SelectStateChangedPayload
import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIManualScenarioView
import com.valsavo.client.theme.getResDependsOnTheme

class ManualScenarioBinder(
    private val viewHolder: AdapterDelegateViewBindingViewHolder<UIManualScenarioView, RootListScenarioItemBinding>,
    private val isInSelectorMode: Boolean,
) : Function1<List<Any>, Unit> {
    /**
     * Non-empty payloads skip the full bind entirely, so any change besides selection must arrive
     * with an empty payload list.
     */
    override fun invoke(payloadsList: List<Any>) {
        val viewBinding = viewHolder.binding
        with(viewHolder) {
            val binding = viewBinding as RootListScenarioItemBinding

            if (payloadsList.isNotEmpty()) {
                payloadsList.forEach { payload ->
                    if (payload is Collection<*>) {
                        // Elements are checked inside each collection payload. For
                        // [[SelectStateChangedPayload]] the selector takes item.isSelected, and
                        // other shapes change nothing.
                        payload.forEach { deviceSelectedStatePayload ->
                            if (deviceSelectedStatePayload is SelectStateChangedPayload) {
                                binding.selector.isSelected = item.isSelected
                            }
                        }
                    }
                }
            } else {

                binding.scenarioIconIv.apply {
                    if (item.scenarioIcon != R.drawable.delete_device && !item.isEmojiIcon) {
                        setColorFilter(
                            getResDependsOnTheme(viewHolder.context, ru.cloudpayments.sdk.R.attr.colorOnTertiary).data
                        )
                    } else {
                        clearColorFilter()
                    }
                    // Coil loads scenarioIcon asynchronously into this view after the tint branch
                    // above has set or cleared the filter.
                    Coil.imageLoader(context).enqueue(
                        ImageRequest.Builder(context)
                            .data(item.scenarioIcon)
                            .target(this)
                            .build()
                    )
                }

                binding.scenarioNameTv.text = item.scenarioName
                binding.scenarioStateTv.text = item.getSubtitle(context)

                binding.unavailableIcon.visibility = if (!item.enabled) View.VISIBLE else View.GONE

                // Visibility follows the binder's mode, not the item, so every bind by this binder
                // yields the same visibility.
                binding.selector.visibility = if (isInSelectorMode) View.VISIBLE else View.GONE
                binding.selector.isSelected = item.isSelected

                binding.cell.setCardBackgroundColor(getResDependsOnTheme(context, item.cardBackgroundAttrRes).data)
            }

        }
    }

}
