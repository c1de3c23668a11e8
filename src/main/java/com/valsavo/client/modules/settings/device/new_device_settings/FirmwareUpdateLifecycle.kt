package com.valsavo.client.modules.settings.device.new_device_settings

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Restarts the firmware update collection each time the activity reaches the given lifecycle state.
internal suspend fun DeviceSettingsActivityNew.collectFirmwareUpdateOnLifecycle(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) {
    // Passing the block's own scope ties the collector's work to this lifecycle window.
    activity.repeatOnLifecycle(state) { collectFirmwareUpdate(this, flow) }
}
