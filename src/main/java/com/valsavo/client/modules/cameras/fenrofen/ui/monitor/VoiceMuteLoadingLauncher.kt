/*
 * Collects the flow into a new VoiceMuteLoadingCollector whenever the activity is at least
 * minActiveState. repeatOnLifecycle cancels that collection when the lifecycle drops below the
 * state and starts it again on return.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

internal class VoiceMuteLoadingLauncher(
    private val activity: AppCompatActivity,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val tablet: FenrofenMonitorActivityTablet
) {
    suspend fun run() {
        activity.repeatOnLifecycle(minActiveState) {
            flow.collect(VoiceMuteLoadingCollector(this, tablet))
        }
    }
}
