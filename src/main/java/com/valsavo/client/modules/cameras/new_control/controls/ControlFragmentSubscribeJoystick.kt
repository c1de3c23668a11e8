package com.valsavo.client.modules.cameras.new_control.controls

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun ControlFragment.subscribeJoystick(
    lifecycleOwner: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Any?>,
    fragment: ControlFragment,
) {
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        // Each lifecycle restart builds a fresh JoystickCollector, so no collector state survives
        // a stop.
        flow.collect(JoystickCollector(this, fragment))
    }
}
