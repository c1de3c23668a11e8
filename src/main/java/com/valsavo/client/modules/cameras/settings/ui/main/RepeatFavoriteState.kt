/*
 * Keeps the favorite item in step with the flow only while the host fragment is at least
 * minActiveState.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun repeatFavoriteState(hostFragment: Fragment, minActiveState: Lifecycle.State, flow: Flow<Boolean>, settingsFragment: CameraMainSettingsFragment) {
    // Collection stops below that state and starts again with a fresh collect when the state is
    // reached again, so emissions begin anew each time.
    hostFragment.repeatOnLifecycle(minActiveState) {
        collectFavoriteState(flow, settingsFragment)
    }
}
