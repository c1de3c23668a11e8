/*
 * Handles a tap on a complex-control cell. In choose mode it flips the selector and reports the
 * item with the new selection; otherwise it reports the item with false.
 */
package com.valsavo.client.modules.devices

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.UIDeviceComplexControl
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.databinding.ItemDeviceNewBinding

internal class ComplexControlItemClickListener(
    private val mode: DeviceViewMode,
    private val binding: ItemDeviceNewBinding,
    private val onItemClick: (UIListItem, Boolean) -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<UIDeviceComplexControl, ItemDeviceNewBinding>
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (mode.isChooseMode()) {
            // The toggle happens first, so the callback sees the post-tap state; for example, a
            // selected cell reports false after the tap.
            binding.selector.isSelected = !binding.selector.isSelected
        }

        // The item is passed as its UIListItem supertype, so one callback can serve several kinds
        // of list item.
        onItemClick.invoke(
            holder.item,
            if (mode.isChooseMode()) {
                binding.selector.isSelected
            } else {
                false
            }
        )
    }
}
