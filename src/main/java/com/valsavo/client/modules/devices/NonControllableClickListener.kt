/*
 * Handles a tap on a row. In choose mode it first flips the row's selector. It then reports the
 * holder's current item and a selection flag to the callback.
 */
package com.valsavo.client.modules.devices

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.UIDeviceNonControllable
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.databinding.ItemDeviceNewBinding

internal class NonControllableClickListener(
    private val mode: DeviceViewMode,
    private val binding: ItemDeviceNewBinding,
    private val onItemClick: (UIListItem, isSelected: Boolean) -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<UIDeviceNonControllable, ItemDeviceNewBinding>,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (mode.isChooseMode()) {
            // The flip happens before the callback, so the callback sees the new state: an
            // unselected row reports true.
            binding.selector.isSelected = !binding.selector.isSelected
        }
        // Outside choose mode the flag is always false.
        onItemClick(holder.item, if (mode.isChooseMode()) binding.selector.isSelected else false)
    }
}
