/*
 * Handles a tap on a grid intercom item. In choose mode it flips the selector's selected state and
 * reports the item with that new state. In any other mode it reports the item with false.
 */
package com.valsavo.client.modules.devices

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.YooseeCamIntercom
import com.valsavo.client.databinding.DashboardCamDetailedGridViewBinding

internal class YooseeIntercomGridItemClick(
    private val mode: DeviceViewMode,
    private val binding: DashboardCamDetailedGridViewBinding,
    private val onItemClick: (BaseUIListViewDevice, Boolean) -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<YooseeCamIntercom,
            DashboardCamDetailedGridViewBinding>
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The toggle comes before the callback so the flag passed on is the state after this tap.
        // For example, a selector at false becomes true, and true is passed.
        if (mode.isChooseMode()) {
            binding.selector.isSelected = !binding.selector.isSelected
        }
        // holder.item is read at tap time, so the callback gets whatever item the holder is bound
        // to when clicked.
        onItemClick(holder.item, if (mode.isChooseMode()) binding.selector.isSelected else false)
    }

}
