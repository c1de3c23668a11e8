/*
 * Handles a tap on an intercom list item. In choose mode it first flips the selector's selected
 * state. It then reports the item, together with the resulting choice, to onItemClick.
 */
package com.valsavo.client.modules.devices

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.IntercomWithPreviewUiDevice
import com.valsavo.client.databinding.DashboardIntercomViewBinding

internal class IntercomWithPreviewItemClickListener(
    private val mode: DeviceViewMode,
    private val binding: DashboardIntercomViewBinding,
    private val onItemClick: (BaseUIListViewDevice, choosenForMode: Boolean) -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<IntercomWithPreviewUiDevice, DashboardIntercomViewBinding>,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (mode.isChooseMode()) {
            binding.selector.isSelected = binding.selector.isSelected.not()
        }
        // Outside choose mode the choice flag is always false. In choose mode it is the state
        // toggled just above, so the toggle must run before this call; for example, an unselected
        // selector becomes selected and true is passed.
        onItemClick(holder.item, if (mode.isChooseMode()) binding.selector.isSelected else false)
    }
}
