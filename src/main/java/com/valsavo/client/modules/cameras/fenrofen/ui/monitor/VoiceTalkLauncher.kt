/*
 * Collects the flow into a fresh VoiceTalkCollector each time the activity reaches minActiveState
 * and cancels it when the activity falls below. run suspends until the lifecycle is destroyed.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

internal class VoiceTalkLauncher(
    private val activity: AppCompatActivity,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val tablet: FenrofenMonitorActivityTablet
) {
    suspend fun run() {
        activity.repeatOnLifecycle(minActiveState) {
            flow.collect(VoiceTalkCollector(this, tablet))
        }
    }
}
