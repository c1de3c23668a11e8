/*
 * Binds a complex switch item to its row, either in full or partly from change payloads. An empty
 * list sets every view from the item and uses the mode-aware colour getters. Otherwise each
 * payload updates only the views tied to that change. Payloads arrive grouped: each outer entry is
 * expected to be a collection whose elements are the payload objects. Choose mode hides the extra
 * text and the unavailable icon, and it drives the selector from isChosenForMode.
 */
package com.valsavo.client.modules.devices

import androidx.core.view.isVisible
import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.UIDeviceComplexSwitch
import com.valsavo.client.databinding.ItemDeviceNewBinding
import com.valsavo.client.modules.devices_screen.main_screens.AdditionTextSwitchChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.ClickLockChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.EnableChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.EnabledSubtitleChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.FavoriteStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.GroupedStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.HiddenStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.IconChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload
import com.valsavo.client.utils.fadeScaleVisibility

internal class ComplexSwitchPayloadHandler(
    private val holder: AdapterDelegateViewBindingViewHolder<UIDeviceComplexSwitch, ItemDeviceNewBinding>,
    private val mode: DeviceViewMode,
) : (List<Any>) -> Unit {
    override fun invoke(payloadsList: List<Any>) {
        val binding = holder.binding
        if (payloadsList.isNotEmpty()) {
            payloadsList.forEach {
                // Outer entries that are not collections are skipped, and so are inner payload
                // types that no branch of the when below matches.
                if (it is Collection<*>) {
                    it.forEach { payload ->
                        when (payload) {
                            is EnabledSubtitleChangedPayload -> {
                                // Only the subtitle text changes here, and its colour stays as
                                // last set.
                                binding.stateView.text = holder.item.getStateViewText(holder.context)
                            }
                            is AdditionTextSwitchChangedPayload -> {
                                // The fade runs only when the wanted visibility differs from the
                                // current one. Outside choose mode, with text set and the param
                                // view hidden, true != false, so it animates. If the view is
                                // already visible, nothing happens.
                                if ((mode.isChooseMode().not() && holder.item.additionTextSwitch != null) != (binding.param.isVisible)) {
                                    binding.param.fadeScaleVisibility {}
                                }
                                // The text is set even when it is null, so a cleared value empties
                                // the view.
                                binding.param.text = holder.item.additionTextSwitch
                            }
                            is GroupedStateChangedPayload -> Unit
                            is IconChangedPayload -> {
                                binding.deviceIcon.load(holder.item.icon)
                                // Emoji icons keep their own colours, so any tint is removed.
                                // Other icons are tinted for the current mode.
                                if (!holder.item.isEmojiIcon) {
                                    binding.deviceIcon.setColorFilter(holder.item.getIconColorForContextMode(mode, holder.context))
                                } else {
                                    binding.deviceIcon.setColorFilter(null)
                                }
                            }
                            is NameChangedPayload -> binding.deviceName.text = holder.item.name
                            is HiddenStateChangedPayload -> {
                                // Hidden and favourite changes can alter isChosenForMode, so only
                                // the selector is refreshed, and only in choose mode.
                                if (mode.isChooseMode()) {
                                    binding.selector.isSelected = holder.item.isChosenForMode(mode)
                                }
                            }
                            is FavoriteStateChangedPayload -> {
                                if (mode.isChooseMode()) {
                                    binding.selector.isSelected = holder.item.isChosenForMode(mode)
                                }
                            }
                            is EnableChangedPayload -> {
                                // This branch uses the plain colour getters rather than the
                                // ContextMode variants used in the full bind. Alongside the
                                // colours, it also refreshes the lock icon tint and the state
                                // text.
                                binding.deviceName.setTextColor(holder.item.getNameColor(holder.context))
                                if (!holder.item.isEmojiIcon) {
                                    binding.deviceIcon.setColorFilter(holder.item.getIconColor(holder.context))
                                }
                                binding.stateView.setTextColor(holder.item.getSubtitleColor(holder.context))
                                binding.cell.setCardBackgroundColor(holder.item.getBackgroundColor(holder.context))
                                binding.param.setTextColor(holder.item.getIconColor(holder.context))
                                binding.lockIcon.setColorFilter(holder.item.getLockIconColor(holder.context))
                                binding.stateView.text = holder.item.getStateViewText(holder.context)
                            }
                            is ClickLockChangedPayload -> {
                                // Shows or hides the lock and retints it, the same way the full
                                // bind does.
                                binding.lockIcon.isVisible = holder.item.isClickLocked
                                binding.lockIcon.setColorFilter(holder.item.getLockIconColor(holder.context))
                            }
                        }
                    }
                }
            }
        } else {
            // No payloads: bind the whole item
            binding.deviceName.text = holder.item.name
            // The full bind uses the mode-aware getters for the name, icon, subtitle and card
            // background. It uses the plain getters for the param text and the lock and
            // unavailable icons.
            binding.deviceName.setTextColor(holder.item.getNameColorForContextMode(mode, holder.context))
            binding.lockIcon.isVisible = holder.item.isClickLocked
            binding.lockIcon.setColorFilter(holder.item.getLockIconColor(holder.context))
            binding.deviceIcon.load(holder.item.icon)
            if (!holder.item.isEmojiIcon) {
                binding.deviceIcon.setColorFilter(holder.item.getIconColorForContextMode(mode, holder.context))
            } else {
                binding.deviceIcon.setColorFilter(null)
            }
            binding.stateView.setTextColor(holder.item.getSubtitleColorForContextMode(mode, holder.context))
            binding.stateView.text = holder.item.getStateViewText(holder.context)

            // The tint is applied whenever the item is unavailable, even in choose mode, where the
            // icon is hidden.
            binding.unavailableIcon.isVisible = !mode.isChooseMode() && holder.item.isUnavailable
            if (holder.item.isUnavailable) {
                binding.unavailableIcon.setColorFilter(holder.item.getIconColor(holder.context))
            }

            binding.cell.setCardBackgroundColor(holder.item.getBackgroundColorForContextMode(mode, holder.context))
            binding.param.setTextColor(holder.item.getIconColor(holder.context))
            binding.param.isVisible = !mode.isChooseMode() && holder.item.additionTextSwitch != null
            binding.param.text = holder.item.additionTextSwitch
            // Outside choose mode the selector state is left untouched.
            if (mode.isChooseMode()) {
                binding.selector.isSelected = holder.item.isChosenForMode(mode)
            }
        }
    }
}
