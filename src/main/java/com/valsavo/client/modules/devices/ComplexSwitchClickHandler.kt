/*
 * Handles a tap on a complex switch row. In choose mode it flips the row's selector. In no-choose
 * mode, unless the item is click-locked or unavailable, it flips the item's enabled flag and
 * repaints the row at once. In every case it then reports the item and its selection state to
 * onItemClick.
 */
package com.valsavo.client.modules.devices

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.isNoChooseMode
import com.valsavo.client.base.devices.ui.UIDeviceComplexSwitch
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.databinding.ItemDeviceNewBinding

internal class ComplexSwitchClickHandler(
    private val mode: DeviceViewMode,
    private val binding: ItemDeviceNewBinding,
    private val holder: AdapterDelegateViewBindingViewHolder<UIDeviceComplexSwitch, ItemDeviceNewBinding>,
    private val onItemClick: (UIListItem, Boolean) -> Unit,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (mode.isChooseMode()) {
            // The selector view holds the selection state itself, and its new value is what
            // onItemClick receives below.
            binding.selector.isSelected = binding.selector.isSelected.not()
        }
        // Locked or unavailable items keep their enabled flag and colours, but the callback below
        // still fires. The repaint recomputes the same colours as the EnableChangedPayload branch
        // of the payload handler, apart from the lock icon, so the row changes before any payload
        // arrives.
        if (mode.isNoChooseMode() && !holder.item.isClickLocked && !holder.item.isUnavailable) {
            holder.item.isEnabled = !holder.item.isEnabled

            binding.deviceName.setTextColor(holder.item.getNameColor(holder.context))
            if (!holder.item.isEmojiIcon) {
                binding.deviceIcon.setColorFilter(holder.item.getIconColor(holder.context))
            }
            binding.stateView.setTextColor(holder.item.getSubtitleColor(holder.context))
            binding.cell.setCardBackgroundColor(holder.item.getBackgroundColor(holder.context))
            binding.param.setTextColor(holder.item.getIconColor(holder.context))
            binding.stateView.text = holder.item.getStateViewText(holder.context)
        }
        // Outside choose mode the flag is always false. In choose mode with the selector
        // previously unselected, the tap passes true.
        onItemClick(holder.item, if (mode.isChooseMode()) binding.selector.isSelected else false)
    }
}
