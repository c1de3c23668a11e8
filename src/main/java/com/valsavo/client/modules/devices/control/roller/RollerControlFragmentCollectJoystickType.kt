/*
 * Applies each emitted joystick type to this fragment, restarting collection whenever the given
 * fragment re-enters the given lifecycle state and cancelling it when that state is left.
 */
package com.valsavo.client.modules.devices.control.roller

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun RollerControlFragment.collectJoystickType(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<RollerControlViewModel.JoystickType>
) {
    fragment.repeatOnLifecycle(state) {
        flow.collect { type ->
            applyJoystickType(type)
        }
    }
}
