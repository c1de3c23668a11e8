/*
 * While the lifecycle is at least minActiveState, applies each emitted switch-state list to the AC
 * button via DeviceUtils.initSwitchState, then enables it.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.databinding.FragmentHumidTempControllBinding
import kotlinx.coroutines.flow.Flow

// region private helper functions
private suspend inline fun Fragment.tahCollectOnLifecycle6(
    minActiveState: Lifecycle.State,
    flow: Flow<*>,
    fragment: TAHControlFragment,
    binding: FragmentHumidTempControllBinding,
) {
    // Cancelled below minActiveState; a fresh collect starts whenever that state is reached again.
    this.repeatOnLifecycle(minActiveState) {
        flow.collect {
            (it as ArrayList<DeviceSwitchesState?>?)?.let {
                    // A null emission skips this block, so the button stays unchanged.
                    switchesStateList ->
                    DeviceUtils.initSwitchState(switchesStateList, binding.btnAC, fragment.onSwitchChange3) { fragment.onStateUpdate(binding) }
                    binding.btnAC.isEnabled = true
            }
        }
    }
}
// endregion
