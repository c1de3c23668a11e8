/*
 * Handles a tap on a camera grid cell. In choose mode it flips the cell's selector and reports the
 * item with the new selection; in any other mode it reports the item with false.
 */
package com.valsavo.client.modules.devices

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.databinding.DashboardCamDetailedGridViewBinding

internal class CameraItemClickListener(
    private val mode: DeviceViewMode,
    private val binding: DashboardCamDetailedGridViewBinding,
    private val onItemClick: ((CameraUiDevice, Boolean) -> Unit),
    private val holder: AdapterDelegateViewBindingViewHolder<CameraUiDevice, DashboardCamDetailedGridViewBinding>
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (mode.isChooseMode()) {
            // The toggle runs before the callback, so the reported flag is the state after this
            // tap; for example, tapping an unselected cell reports true.
            binding.selector.isSelected = !binding.selector.isSelected
        }

        onItemClick.invoke(
            holder.item,
            if (mode.isChooseMode()) {
                binding.selector.isSelected
            } else {
                // Outside choose mode the selector is never touched, so the flag is always false.
                false
            }
        )
    }
}
