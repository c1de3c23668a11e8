/*
 * Launches a coroutine in the given activity's lifecycle scope that sets the update hint icon's
 * visibility from each Boolean the flow emits.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Shows or hides the update hint icon. */
fun DeviceAboutActivityNew.observeRfUpdateHint(activity: AppCompatActivity, minActiveState: Lifecycle.State, flow: Flow<Boolean>) = activity.lifecycleScope.launch {
    // Collection stops when the lifecycle drops below minActiveState and restarts from the flow's
    // start when that state is reached again.
    activity.repeatOnLifecycle(minActiveState) {
        flow.collect { showIcon ->
            deviceUpdateBinding.updateHintIcon.isVisible = showIcon
        }
    }
}
