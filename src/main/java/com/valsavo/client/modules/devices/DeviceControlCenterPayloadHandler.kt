/*
 * Binds a UIDeviceControlCenter item from the view holder into an ItemDeviceNewBinding row, either
 * fully or partially. An empty payload list triggers a full bind that sets the name, icon, state
 * text, unavailable marker, extra text and card colour, plus the selector in choose mode. A
 * non-empty list is read as collections of change markers, and each marker refreshes only the
 * views it concerns. The mode given at construction decides whether the row acts as a choice list:
 * in choose mode the selector mirrors isChosenForMode and the extra text is hidden. Every value is
 * read from holder.item at call time, so the holder must already carry the item being bound.
 */
package com.valsavo.client.modules.devices

import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.UIDeviceControlCenter
import com.valsavo.client.databinding.ItemDeviceNewBinding
import com.valsavo.client.modules.devices_screen.main_screens.AdditionTextChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.FavoriteStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.HiddenStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.IconChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.IsLocalStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload

/**
 * Implements Function1 so an instance can be passed where a payload-list lambda is expected; it
 * keeps one holder and reads that holder's current item on each call.
 */
class DeviceControlCenterPayloadHandler(
    private val holder: AdapterDelegateViewBindingViewHolder<UIDeviceControlCenter, ItemDeviceNewBinding>,
    private val mode: DeviceViewMode,
) : Function1<List<Any>, Unit> {
    override fun invoke(payloadsList: List<Any>) {
        val binding = holder.binding

        // In RecyclerView an empty payload list means a full rebind, while any payloads mean only
        // the listed changes need redrawing.
        if (payloadsList.isNotEmpty()) {
            payloadsList.forEach { payload ->
                (payload as? Collection<Any>)?.forEach {
                    when (it) {
                        is IsLocalStateChangedPayload -> {
                            // Only the subtitle colour is refreshed for this marker; the state
                            // text itself is not rewritten here.
                            binding.stateView.setTextColor(holder.item.getSubtitleColor(holder.context))
                        }

                        is IconChangedPayload -> {
                            // Coil loads the icon asynchronously and places it into deviceIcon
                            // when it is ready, while the tint below is applied at once.
                            Coil.imageLoader(binding.deviceIcon.context).enqueue(
                                ImageRequest.Builder(binding.deviceIcon.context)
                                    .data(holder.item.icon)
                                    .target(binding.deviceIcon)
                                    .build()
                            )
                            // Non-emoji icons are tinted with the item's icon colour, and emoji
                            // icons have the filter cleared, so a tint left from an earlier
                            // binding of this recycled view does not recolour them.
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
                            // Outside choose mode the selector is not written, because it tracks
                            // isChosenForMode only in choose mode.
                            if (mode.isChooseMode()) {
                                binding.selector.isSelected = holder.item.isChosenForMode(mode)
                            }
                        }

                        is FavoriteStateChangedPayload -> {
                            if (mode.isChooseMode()) {
                                binding.selector.isSelected = holder.item.isChosenForMode(mode)
                            }
                        }

                        is AdditionTextChangedPayload -> {
                            // In choose mode the extra text is treated as null, which hides param
                            // on the visibility line below.
                            val chooseMode = mode.isChooseMode()
                            val text = if (!chooseMode) {
                                holder.item.additionText
                            } else {
                                null
                            }
                            binding.param.isVisible = text.isNullOrBlank().not()

                            if (!chooseMode && !text.isNullOrBlank()) {
                                // A line break splits the text into two rows. Exactly two parts
                                // fill param and param2, so "A\nB" shows "A" in param and "B" in
                                // param2, both in the icon colour.
                                val processedText = text.split("\n")

                                if (processedText.size == 2) {
                                    binding.param2.isVisible = true
                                    binding.param2.text = processedText[1]
                                    binding.param.text = processedText[0]
                                    binding.param.setTextColor(
                                        holder.item.getIconColor(holder.context)
                                    )
                                    binding.param2.setTextColor(
                                        holder.item.getIconColor(holder.context)
                                    )
                                } else {
                                    // Any other count falls back to the whole text in param with
                                    // param2 hidden and emptied. One part is shown as is, and
                                    // "a\nb\nc" splits into 3 parts and is shown unsplit.
                                    binding.param2.text = ""
                                    binding.param2.isVisible = false
                                    binding.param.text = holder.item.additionText
                                    binding.param.setTextColor(
                                        holder.item.getIconColor(holder.context)
                                    )
                                }
                            } else {
                                // Blank or suppressed text empties both fields so a recycled row
                                // keeps no earlier values; param was already hidden by the
                                // visibility line above.
                                binding.param.text = ""
                                binding.param2.text = ""
                                binding.param2.isVisible = false
                            }
                        }
                    }
                }
            }

        } else {
            // Full bind: the views are set afresh from the item, including the name colour that
            // the partial NameChangedPayload branch leaves alone.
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
            binding.stateView.text = holder.item.getStateViewText(holder.context)
            // The unavailable marker stays hidden in choose mode even for unavailable items; its
            // tint below is set whenever the item is unavailable, whatever the visibility.
            binding.unavailableIcon.isVisible =
                !mode.isChooseMode() && holder.item.isUnavailable
            if (holder.item.isUnavailable) {
                binding.unavailableIcon.setColorFilter(holder.item.getIconColor(holder.context))
            }
            val chooseMode = mode.isChooseMode()
            val text = if (!chooseMode) {
                holder.item.additionText
            } else {
                null
            }
            binding.param.isVisible = text.isNullOrBlank().not()

            // Same two-row split as the AdditionTextChangedPayload branch. No separate choose-mode
            // check is needed because text is already null in that mode.
            if (!text.isNullOrBlank()) {

                val processedText = text.split("\n")

                if (processedText.size == 2) {
                    binding.param2.isVisible = true
                    binding.param2.text = processedText[1]
                    binding.param.text = processedText[0]
                    binding.param.setTextColor(
                        holder.item.getIconColor(holder.context)
                    )
                    binding.param2.setTextColor(
                        holder.item.getIconColor(holder.context)
                    )
                } else {
                    binding.param2.text = ""
                    binding.param2.isVisible = false
                    binding.param.text = holder.item.additionText
                    binding.param.setTextColor(
                        holder.item.getIconColor(holder.context)
                    )
                }
            } else {
                binding.param.text = ""
                binding.param2.text = ""
                binding.param2.isVisible = false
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
