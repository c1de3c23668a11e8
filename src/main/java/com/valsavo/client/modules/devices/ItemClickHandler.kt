/*
 * Handles a tap on a device card. In group edit mode, a tap is ignored unless the item is grouped
 * or selectable. In choose modes the tap flips the selector. In no-choose mode, an available and
 * unlocked item has its enabled flag flipped and the card is recoloured at once. The callback then
 * receives the item and, only in choose mode, the new selector state.
 */
package com.valsavo.client.modules.devices

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.isGroupEditMode
import com.valsavo.client.base.devices.isNoChooseMode
import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.databinding.ItemDeviceNewBinding

internal class ItemClickHandler(
    private val mode: DeviceViewMode,
    private val holder: AdapterDelegateViewBindingViewHolder<UIDeviceSwitch, ItemDeviceNewBinding>,
    private val binding: ItemDeviceNewBinding,
    private val onItemClick: (UIListItem, Boolean) -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!mode.isGroupEditMode() || holder.item.isGrouped || holder.item.isSelectable) {
            if (mode.isChooseMode()) {
                binding.selector.isSelected = !binding.selector.isSelected
            }
            // При нажатии на карточку меняем состояние
            if (!holder.item.isUnavailable && mode.isNoChooseMode() && !holder.item.isClickLocked) {
                // Changes the shared item directly, so later binds of this holder read the flipped
                // value.
                holder.item.isEnabled = !holder.item.isEnabled
                binding.deviceName.setTextColor(holder.item.getNameColorForContextMode(mode, holder.context))
                if (!holder.item.isEmojiIcon) {
                    binding.deviceIcon.setColorFilter(holder.item.getIconColor(holder.context))
                }
                binding.stateView.setTextColor(holder.item.getSubtitleColorForContextMode(mode, holder.context))
                binding.param.setTextColor(holder.item.getIconColor(holder.context))
                binding.cell.setCardBackgroundColor(holder.item.getBackgroundColor(holder.context))
                binding.groupIcon.setColorFilter(holder.item.getIconColor(holder.context))
                binding.stateView.text = holder.item.getStateViewTextForContextMode(mode, holder.context)
            }
            // Outside choose mode the flag is always false. For example, a selected card tapped in
            // choose mode is deselected, and false is passed.
            onItemClick.invoke(holder.item, if (mode.isChooseMode()) binding.selector.isSelected else false)
        }
    }
}
