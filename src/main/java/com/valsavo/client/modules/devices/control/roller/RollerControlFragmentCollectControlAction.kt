/*
 * Collects integer control actions only while the given fragment's lifecycle is at least the given
 * state, and maps each action code to progress, button and icon updates on this fragment; codes
 * other than -1, 1, 2 and 3 are ignored.
 */
package com.valsavo.client.modules.devices.control.roller

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

private suspend fun RollerControlFragment.collectControlAction(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<Int>
) {
    fragment.repeatOnLifecycle(state) {
        flow.collect { action ->
            when (action) {
                -1 -> {
                    resetProgress()
                    updateButtons()
                    updateIcons()
                }

                1 -> {
                    resetProgress()
                    showPause()
                }

                2 -> {
                    showStop()
                }

                3 -> {
                    job?.cancel()
                    showStopping()
                    // Suspends this collector for 800 ms, so actions emitted in the meantime wait
                    // until the buttons and icons are refreshed.
                    delay(800)
                    updateButtons()
                    updateIcons()
                }
            }
        }
    }
}
