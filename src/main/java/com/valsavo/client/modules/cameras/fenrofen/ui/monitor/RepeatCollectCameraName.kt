/*
 * Collects the camera-name flow only while the activity is at least in the given lifecycle state,
 * restarting collection each time it re-enters that state.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun AppCompatActivity.repeatCollectCameraName(
    state: Lifecycle.State,
    flow: Flow<CharSequence?>,
    tablet: FenrofenMonitorActivityTablet
) {
    // repeatOnLifecycle suspends until the activity is destroyed, so the caller must launch this
    // in its own coroutine.
    repeatOnLifecycle(state) {
        collectCameraName(flow, tablet)
    }
}
