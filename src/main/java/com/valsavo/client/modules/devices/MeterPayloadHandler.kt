/*
 * Binds a UIDeviceMeter item into an ItemDeviceMeterBinding row, fully when the payload list is
 * empty and partially otherwise. Partial updates read each payload as a collection of change
 * markers and refresh only the low-battery marker, icon, name or selector each one concerns; other
 * markers and non-collection payloads are skipped. The full bind sets the name, icon, state text,
 * low-battery marker, extra text and card colour, plus the selector in choose mode. Extra text
 * goes into a single field without splitting, and the low-battery marker can appear only for the
 * MeterWater, MeterHeat and MeterElectro types.
 */
package com.valsavo.client.modules.devices

import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.ui.UIDeviceMeter
import com.valsavo.client.databinding.ItemDeviceMeterBinding
import com.valsavo.client.modules.devices_screen.main_screens.FavoriteStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.HiddenStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.IconChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.LowBatteryStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload

class MeterPayloadHandler(
    private val holder: AdapterDelegateViewBindingViewHolder<UIDeviceMeter, ItemDeviceMeterBinding>,
    private val mode: DeviceViewMode,
) : (List<Any>) -> Unit {
    /**
     * Reads holder.item at call time, so the holder must already hold the item being bound; mode
     * stays fixed for the life of this handler.
     */
    override fun invoke(payloadsList: List<Any>) {
        val binding = holder.binding

        if (payloadsList.isNotEmpty()) {
            payloadsList.forEach { payload ->
                (payload as? Collection<Any>)?.forEach {
                    when (it) {

                        is LowBatteryStateChangedPayload -> {
                            // The marker is visible only outside choose mode, when the item
                            // reports low battery and DeviceType.isTypeOf matches its deviceType
                            // against the three listed types. A low-battery item of any other type
                            // keeps the marker hidden.
                            binding.lowCharge.isVisible =
                                (!mode.isChooseMode() && holder.item.isLowBattery && DeviceType.isTypeOf(
                                    holder.item.deviceType, listOf(
                                        DeviceType.MeterWater,
                                        DeviceType.MeterHeat,
                                        DeviceType.MeterElectro,
                                    )
                                ))
                            // The tint is applied only when the marker ended up visible, so a
                            // hidden marker keeps its previous filter.
                            if (binding.lowCharge.isVisible) {
                                binding.lowCharge.setColorFilter(holder.item.getIconColor(holder.context))
                            }
                        }

                        is IconChangedPayload -> {
                            // Coil loads the icon asynchronously into deviceIcon, while the tint
                            // below is applied at once.
                            Coil.imageLoader(binding.deviceIcon.context).enqueue(
                                ImageRequest.Builder(binding.deviceIcon.context)
                                    .data(holder.item.icon)
                                    .target(binding.deviceIcon)
                                    .build()
                            )
                            // Non-emoji icons are tinted; emoji icons have the filter cleared so a
                            // tint from an earlier binding of this recycled view does not recolour
                            // them.
                            if (!holder.item.isEmojiIcon) {
                                binding.deviceIcon.setColorFilter(holder.item.getIconColor(holder.context))
                            } else {
                                binding.deviceIcon.colorFilter = null
                            }
                        }

                        is NameChangedPayload -> {
                            binding.deviceName.text = holder.item.name
                        }

                        is HiddenStateChangedPayload -> {
                            // The selector follows isChosenForMode only in choose mode and is left
                            // untouched otherwise.
                            if (mode.isChooseMode()) {
                                binding.selector.isSelected = holder.item.isChosenForMode(mode)
                            }
                        }

                        is FavoriteStateChangedPayload -> {
                            if (mode.isChooseMode()) {
                                binding.selector.isSelected = holder.item.isChosenForMode(mode)
                            }
                        }
                    }
                }
            }

        } else {
            // Full bind: the views are set afresh from the item, including the name colour that
            // the partial NameChangedPayload branch does not touch.
            binding.deviceName.text = holder.item.name
            binding.deviceName.setTextColor(holder.item.getNameColor(holder.context))
            Coil.imageLoader(binding.deviceIcon.context).enqueue(
                ImageRequest.Builder(binding.deviceIcon.context)
                    .data(holder.item.icon)
                    .target(binding.deviceIcon)
                    .build()
            )
            if (!holder.item.isEmojiIcon) {
                binding.deviceIcon.setColorFilter(holder.item.getIconColor(holder.context))
            } else {
                binding.deviceIcon.colorFilter = null
            }
            binding.stateView.setTextColor(holder.item.getSubtitleColor(holder.context))
            // The state text is set only here; the partial branches above never rewrite it.
            binding.stateView.text = holder.item.getStateViewTex(holder.context)
            // This uses the same rule as the LowBatteryStateChangedPayload branch: hidden in
            // choose mode and for other device types, and tinted only when shown.
            binding.lowCharge.isVisible = (!mode.isChooseMode() && holder.item.isLowBattery && DeviceType.isTypeOf(
                holder.item.deviceType, listOf(
                    DeviceType.MeterWater,
                    DeviceType.MeterHeat,
                    DeviceType.MeterElectro,
                )
            ))
            if (binding.lowCharge.isVisible) {
                binding.lowCharge.setColorFilter(holder.item.getIconColor(holder.context))
            }

            // In choose mode the extra text is treated as null, which hides param on the next
            // visibility line.
            val chooseMode = mode.isChooseMode()
            val text = if (!chooseMode) {
                holder.item.additionText
            } else {
                null
            }
            binding.param.isVisible = text.isNullOrBlank().not()

            // Unlike the control-centre row, the text is not split on line breaks; additionText is
            // set on param as is, in the icon colour.
            if (!text.isNullOrBlank()) {
                binding.param.text = holder.item.additionText
                binding.param.setTextColor(
                    holder.item.getIconColor(holder.context)
                )
            } else {
                // Blank or suppressed text empties param so a recycled row shows nothing stale;
                // param is already hidden by the visibility line above.
                binding.param.text = ""
            }
            // The card background colour comes from the item on every full bind.
            binding.cell.setCardBackgroundColor(holder.item.getBackgroundColor(holder.context))
            // Selector state is written only in choose mode; otherwise it keeps whatever was last
            // set on this view.
            if (mode.isChooseMode()) {
                binding.selector.isSelected = holder.item.isChosenForMode(mode)
            }
        }
    }
}
