/*
 * Ties range-text collection to the activity lifecycle: it starts when the lifecycle reaches
 * minActiveState, stops when the lifecycle falls below it, and starts again on re-entry.
 */
package com.valsavo.client.modules.devices.control.teplolux

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxRangeTextInteractor.TeploluxTimeRangeText
import kotlinx.coroutines.flow.Flow

internal class RangeTextRepeatLauncher(
    private val activity: AppCompatActivity,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<TeploluxTimeRangeText>,
    private val deviceActivity: TeploluxDeviceControlActivity,
) {
    suspend fun run() {
        // Each start builds a new RangeTextCollection and calls collect on the flow again; run
        // itself returns only once the lifecycle is destroyed.
        activity.repeatOnLifecycle(minActiveState) {
            RangeTextCollection(flow, deviceActivity).run(this)
        }
    }
}
