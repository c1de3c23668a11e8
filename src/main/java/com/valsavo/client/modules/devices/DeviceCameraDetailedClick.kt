/*
 * Handles a tap on a detailed camera row: in choose mode it first flips the selector's selected
 * state. In every mode it then passes the camera and a selection flag to the callback.
 */
package com.valsavo.client.modules.devices

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.databinding.DashboardCamDetailedViewBinding

internal class DeviceCameraDetailedClick(
    private val mode: DeviceViewMode,
    private val binding: DashboardCamDetailedViewBinding,
    private val onItemClick: (CameraUiDevice, Boolean) -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<CameraUiDevice, DashboardCamDetailedViewBinding>,
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (mode.isChooseMode()) {
            // The flip comes before the callback, so the reported flag is the new state.
            binding.selector.isSelected = !binding.selector.isSelected
        }
        // Outside choose mode the flag is always false, whatever the selector shows.
        onItemClick.invoke(holder.item, if(mode.isChooseMode()) binding.selector.isSelected else false)
    }

}
