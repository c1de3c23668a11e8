/*
 * Ties exit-request collection to the host fragment's lifecycle, so the activity is only finished
 * while the fragment is at least minActiveState.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun repeatExitRequests(hostFragment: Fragment, minActiveState: Lifecycle.State, flow: Flow<Boolean>, settingsFragment: CameraMainSettingsFragment) {
    // Each restart collects the flow anew, and the call returns only after the lifecycle is
    // destroyed.
    hostFragment.repeatOnLifecycle(minActiveState) {
        collectExitRequests(flow, settingsFragment)
    }
}
