/*
 * Runs temperature collection only while the activity is at least in minActiveState, cancelling it
 * when the state drops and starting it again with a new TemperatureCollection on each re-entry.
 */
package com.valsavo.client.modules.devices.control.teplolux

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxTemperatureInteractor.TeploluxTemperature
import kotlinx.coroutines.flow.Flow

internal class TemperatureRepeatLauncher(
    private val activity: AppCompatActivity,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<TeploluxTemperature>,
    private val deviceActivity: TeploluxDeviceControlActivity,
) {
    suspend fun run() {
        // run suspends the caller until the activity is destroyed.
        activity.repeatOnLifecycle(minActiveState) {
            TemperatureCollection(flow, deviceActivity).run(this)
        }
    }
}
