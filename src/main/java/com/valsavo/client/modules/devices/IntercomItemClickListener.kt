/*
 * Click handler for an intercom item view. In choose mode it flips the selector and reports the
 * new selection; otherwise it plays a haptic long-press feedback and reports the item with false.
 */
package com.valsavo.client.modules.devices

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.databinding.IntercomDeviceBinding
import com.valsavo.client.modules.cameras.new_control.controls.ControlFragment

class IntercomItemClickListener(
    private val mode: DeviceViewMode,
    private val binding: IntercomDeviceBinding,
    private val onItemClick: (IntercomUiDevice, Boolean) -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<IntercomUiDevice, IntercomDeviceBinding>
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (mode.isChooseMode()) {
            // The selector is toggled before the callback, so the Boolean reported below is the
            // state after this tap: an unselected selector is reported as true.
            binding.selector.isSelected = !binding.selector.isSelected
        } else {
            view.isHapticFeedbackEnabled = true
            with(ControlFragment) { view.settingPerformHapticLongFeedback() }
        }

        if (!mode.isChooseMode()) {
            onItemClick(holder.item, false)
        } else {
            onItemClick(holder.item, binding.selector.isSelected)
        }
    }
}
