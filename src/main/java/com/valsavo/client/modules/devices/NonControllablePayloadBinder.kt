/*
 * Binds a device item to its row views, either in full or only the parts named by change payloads.
 * An empty payload list means a full bind of name, icon, subtitle, status icons, extra text, card
 * color, name line limit and selector. A non-empty list is walked entry by entry, and each marker
 * refreshes only its own views. Every value is read from the holder's current item and context.
 * The mode picks colors and decides whether choose-mode selection replaces the status icons and
 * extra text.
 */
package com.valsavo.client.modules.devices

import android.graphics.Typeface
import androidx.core.view.isVisible
import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.UIDeviceNonControllable
import com.valsavo.client.databinding.ItemDeviceNewBinding
import com.valsavo.client.modules.devices_screen.main_screens.ActiveSubtitleChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.AdditionTextChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.AlarmedSubtitleChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.FavoriteStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.HiddenStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.IconChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.InactiveSubtitleChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.LowBatteryStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload

internal class NonControllablePayloadBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<UIDeviceNonControllable, ItemDeviceNewBinding>,
    private val mode: DeviceViewMode,
) : Function1<List<Any>, Unit> {
    /**
     * Every branch reads holder.item, so the holder must already hold the item being shown.
     */
    override fun invoke(payloadsList: List<Any>) {
        val binding: ItemDeviceNewBinding = holder.binding
        // An empty list takes the full bind in the else branch below. Any payload list, even one
        // whose entries are all skipped, only does the partial updates.
        if (payloadsList.isNotEmpty()) {
            val payloadIterator: Iterator<Any> = payloadsList.iterator()
            while (payloadIterator.hasNext()) {
                // Each payload entry is a collection of change markers; anything else is skipped
                val payloads: Collection<*> =
                    payloadIterator.next() as? Collection<*> ?: continue
                for (payload in payloads) {
                    when (payload) {
                        is IconChangedPayload -> {
                            // Emoji icons keep their own colors, so any earlier tint on the reused
                            // view is cleared. Other icons are tinted with the mode's icon color.
                            binding.deviceIcon.load(holder.item.icon)
                            if (!holder.item.isEmojiIcon) {
                                binding.deviceIcon.setColorFilter(holder.item.getIconColorForContextMode(mode, holder.context))
                            } else {
                                binding.deviceIcon.colorFilter = null
                            }
                        }

                        is NameChangedPayload -> {
                            // Only the text is refreshed; the name color from the last full bind
                            // stays.
                            binding.deviceName.setText(holder.item.name)
                        }

                        is HiddenStateChangedPayload -> {
                            // In choose mode the selector mirrors isChosenForMode. Outside choose
                            // mode this marker changes nothing.
                            if (mode.isChooseMode()) binding.selector.isSelected = holder.item.isChosenForMode(mode)
                        }

                        is FavoriteStateChangedPayload -> {
                            if (mode.isChooseMode()) binding.selector.isSelected = holder.item.isChosenForMode(mode)
                        }

                        is LowBatteryStateChangedPayload -> {
                            // In choose mode the icon stays hidden even when the battery is low.
                            // The tint is only set when the battery is low, which is the only case
                            // where the icon can show.
                            binding.lowCharge.isVisible = !mode.isChooseMode() && holder.item.isLowBattery
                            if (holder.item.isLowBattery) binding.lowCharge.setColorFilter(
                                holder.item.getIconColor(holder.context)
                            )
                        }

                        is AdditionTextChangedPayload -> {
                            // Extra text shows only outside choose mode and only when it is not
                            // blank. Otherwise both text views are emptied and the second is
                            // hidden, so no stale text from a reused row remains.
                            binding.param.isVisible = !mode.isChooseMode() && !holder.item.additionText.isNullOrBlank()
                            if (mode.isChooseMode() || holder.item.additionText.isNullOrBlank()) {
                                binding.param.text = ""
                                binding.param2.text = ""
                                binding.param2.isVisible = false

                            } else {
                                // Text with exactly one newline fills both views. For example,
                                // "12°\n45%" puts "12°" in param and "45%" in param2. No newline,
                                // or two or more, puts the whole text in param.
                                val split = holder.item.additionText!!.split("\n")
                                if (split.size == 2) {
                                    binding.param2.isVisible = true
                                    binding.param2.text = split[1]
                                    binding.param.text = split[0]
                                    binding.param.setTextColor(holder.item.getIconColor(holder.context))
                                    binding.param2.setTextColor(holder.item.getIconColor(holder.context))

                                } else {
                                    binding.param2.text = ""
                                    binding.param2.isVisible = false

                                    binding.param.text = holder.item.additionText
                                    binding.param.setTextColor(holder.item.getIconColor(holder.context))
                                }
                            }
                        }

                        is ActiveSubtitleChangedPayload -> {
                            // All three subtitle markers rebuild the same state text. Its bold
                            // style and color are only set in a full bind.
                            binding.stateView.text = holder.item.getStateViewText(holder.context)
                        }

                        is InactiveSubtitleChangedPayload -> {
                            binding.stateView.text = holder.item.getStateViewText(holder.context)
                        }

                        is AlarmedSubtitleChangedPayload -> {
                            binding.stateView.text = holder.item.getStateViewText(holder.context)
                        }
                    }
                }
            }
        } else {
            // The full bind sets name text and color, where the markers above refresh only the
            // text.
            binding.deviceName.text = holder.item.name
            binding.deviceName.setTextColor(holder.item.getNameColorForContextMode(mode, holder.context))

            binding.deviceIcon.load(holder.item.icon)
            if (!holder.item.isEmojiIcon) {
                binding.deviceIcon.setColorFilter(holder.item.getIconColorForContextMode(mode, holder.context))
            } else {
                binding.deviceIcon.colorFilter = null
            }

            // The subtitle is bold only for an alarmed device that is still available.
            // Typeface.create keeps the current family and changes only the style.
            binding.stateView.setTypeface(
                Typeface.create(
                    binding.stateView.typeface,
                    if (holder.item.isAlarmed && !holder.item.isUnavailable) Typeface.BOLD else Typeface.NORMAL
                )
            )
            binding.stateView.text = holder.item.getStateViewText(holder.context)
            binding.stateView.setTextColor(holder.item.getSubtitleColorForContextMode(mode, holder.context))

            // Like the low-battery icon, this is hidden in choose mode and tinted only when the
            // device is unavailable.
            binding.unavailableIcon.isVisible = !mode.isChooseMode() && holder.item.isUnavailable
            if (holder.item.isUnavailable) binding.unavailableIcon.setColorFilter(
                holder.item.getIconColor(
                    holder.context
                )
            )

            binding.lowCharge.isVisible = !mode.isChooseMode() && holder.item.isLowBattery
            if (holder.item.isLowBattery) binding.lowCharge.setColorFilter(holder.item.getIconColor(holder.context))

            binding.param.isVisible = !mode.isChooseMode() && !holder.item.additionText.isNullOrBlank()
            if (mode.isChooseMode() || holder.item.additionText.isNullOrBlank()) {
                binding.param.text = ""
                binding.param2.text = ""
                binding.param2.isVisible = false

            } else {
                // Uses the same one-newline rule as the payload branch above.
                val split = holder.item.additionText!!.split("\n")
                if (split.size == 2) {
                    binding.param2.text = split[1]
                    binding.param2.isVisible = true
                    binding.param.text = split[0]
                    binding.param.setTextColor(holder.item.getIconColor(holder.context))
                    binding.param2.setTextColor(holder.item.getIconColor(holder.context))

                } else {
                    binding.param2.text = ""
                    binding.param2.isVisible = false

                    binding.param.text = holder.item.additionText
                    binding.param.setTextColor(holder.item.getIconColor(holder.context))
                }
            }

            // The card color comes from the item for the current mode.
            binding.cell.setCardBackgroundColor(holder.item.getBackgroundColorForContextMode(mode, holder.context))

            // This must follow setting stateView.text above. With an empty subtitle the name may
            // use three lines instead of two.
            if (binding.stateView.text.isEmpty()) binding.deviceName.maxLines = 3
            else binding.deviceName.maxLines = 2

            // Outside choose mode the selector is left as it was.
            if (mode.isChooseMode()) binding.selector.isSelected = holder.item.isChosenForMode(mode)
        }
    }
}
