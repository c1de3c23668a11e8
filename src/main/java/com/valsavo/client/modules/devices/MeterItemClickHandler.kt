/*
 * Handles a click on a meter row. In choose mode it flips the selector and reports the new state
 * with the item; otherwise it leaves the selector alone and always reports false.
 */
package com.valsavo.client.modules.devices

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.UIDeviceMeter
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.databinding.ItemDeviceMeterBinding

class MeterItemClickHandler(
    private val mode: DeviceViewMode,
    private val binding: ItemDeviceMeterBinding,
    private val onItemClick: (item: UIListItem, isChosenForMode: Boolean) -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<UIDeviceMeter, ItemDeviceMeterBinding>,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The toggle must come before the callback, because the value passed below is read back
        // from the selector after this click.
        if (mode.isChooseMode()) {
            binding.selector.isSelected = !binding.selector.isSelected
        }
        onItemClick(
            holder.item,
            if (mode.isChooseMode()) binding.selector.isSelected else false,
        )

    }
}
