/*
 * Runs the auto-track availability collection only while the host fragment's lifecycle is at least
 * the given state.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun repeatAutoTrackAvailable(hostFragment: Fragment, minActiveState: Lifecycle.State, flow: Flow<Boolean>, settingsFragment: CameraMainSettingsFragment) {
    // repeatOnLifecycle cancels the block when the lifecycle drops below minActiveState and
    // restarts it on return. It suspends until the lifecycle is destroyed.
    hostFragment.repeatOnLifecycle(minActiveState) {
        AutoTrackAvailableCollector(flow, settingsFragment).collect()
    }
}
