/*
 * Collects a flow only while the fragment's lifecycle is at least minActiveState.
 * repeatOnLifecycle cancels collection below that state and restarts it when the state is reached
 * again.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun Fragment.collectSubscribeUpdates(
    minActiveState: Lifecycle.State,
    flow: Flow<Any?>,
    cameras: CamerasMainFragment
) {
    repeatOnLifecycle(minActiveState) {
        flow.collect {
        }
    }
}
