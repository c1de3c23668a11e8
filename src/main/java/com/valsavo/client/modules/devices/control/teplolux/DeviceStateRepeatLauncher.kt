/*
 * Restarts device-mode collection each time the activity's lifecycle reaches minActiveState,
 * building a fresh DeviceStateCollection for each start.
 */
package com.valsavo.client.modules.devices.control.teplolux

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class DeviceStateRepeatLauncher(
    private val activity: AppCompatActivity,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<TeploluxDeviceMode>,
    private val deviceActivity: TeploluxDeviceControlActivity,
) {
    suspend fun run() {
        // The block is cancelled when the lifecycle drops below minActiveState, and run suspends
        // until the lifecycle is destroyed.
        activity.repeatOnLifecycle(minActiveState) {
            DeviceStateCollection(flow, deviceActivity).run(this)
        }
    }
}
