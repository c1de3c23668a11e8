/*
 * Feeds the loading flow into a new VoiceTalkLoadingCollector on each entry into minActiveState.
 * The mic dimming therefore updates only while the activity's lifecycle is at or above that state.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

internal class VoiceTalkLoadingLauncher(
    private val activity: AppCompatActivity,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val tablet: FenrofenMonitorActivityTablet
) {
    suspend fun run() {
        activity.repeatOnLifecycle(minActiveState) {
            flow.collect(VoiceTalkLoadingCollector(this, tablet))
        }
    }
}
