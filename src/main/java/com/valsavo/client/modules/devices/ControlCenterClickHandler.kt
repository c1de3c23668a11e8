/*
 * Handles a tap on a control center row by flipping the selector in choose mode and then always
 * reporting the item to onItemClick.
 */
package com.valsavo.client.modules.devices

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.UIDeviceControlCenter
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.databinding.ItemDeviceNewBinding

internal class ControlCenterClickHandler(
    private val mode: DeviceViewMode,
    private val binding: ItemDeviceNewBinding,
    private val onItemClick: (UIListItem, Boolean) -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<UIDeviceControlCenter, ItemDeviceNewBinding>,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (mode.isChooseMode()) {
            binding.selector.isSelected = !binding.selector.isSelected
        }
        // The flag is the new selector state in choose mode and false otherwise. Unlike complex
        // switches, no enabled state changes here.
        onItemClick(holder.item, if (mode.isChooseMode()) binding.selector.isSelected else false)
    }
}
