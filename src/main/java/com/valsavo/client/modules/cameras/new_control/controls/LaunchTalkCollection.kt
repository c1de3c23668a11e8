/*
 * Passes the talk flow to collectTalkFlow only while the fragment's lifecycle is at least
 * minActiveState, restarting collection whenever it re-enters that state.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun launchTalkCollection(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    controlFragment: ControlFragment
) {
    with(controlFragment) {
        // Cancels collection when the lifecycle drops below minActiveState, and suspends the
        // caller until the lifecycle is destroyed.
        fragment.repeatOnLifecycle(minActiveState) {
            flow.collectTalkFlow(this, controlFragment)
        }
    }
}
