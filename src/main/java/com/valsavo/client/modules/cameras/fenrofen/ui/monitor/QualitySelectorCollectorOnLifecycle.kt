/*
 * Collects the given flow through collectQualitySelector for the host while the activity is at
 * least minActiveState; run suspends until the lifecycle is destroyed, restarting collection on
 * each re-entry.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class QualitySelectorCollector(
    private val activity: AppCompatActivity,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val host: FenrofenMonitorActivity,
) {

    suspend fun run() {
        activity.repeatOnLifecycle(minActiveState) {
            flow.collectQualitySelector(host)
        }
    }
}
