/*
 * Handles a tap on an intercom grid cell. In choose mode, the tap first flips the selector's
 * selected state. It then reports the holder's current item and a group flag to onItemClick.
 */
package com.valsavo.client.modules.devices

import android.view.View

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.IntercomWithPreviewUiDevice
import com.valsavo.client.databinding.DashboardIntercomGridViewBinding

internal class ItemClickHandler(
    private val mode: DeviceViewMode,
    private val binding: DashboardIntercomGridViewBinding,
    private val onItemClick: (item: BaseUIListViewDevice, isOpenInGroup: Boolean) -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<IntercomWithPreviewUiDevice, DashboardIntercomGridViewBinding>,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (com.valsavo.client.base.devices.isChooseMode(mode)) {
            binding.selector.isSelected = !binding.selector.isSelected
        }

        // Outside choose mode the flag is always false. In choose mode it is the selector state
        // just after the flip, so a first tap on an unselected cell reports true.
        onItemClick(
            holder.item,
            if (com.valsavo.client.base.devices.isChooseMode(mode)) binding.selector.isSelected else false
        )
    }
}
