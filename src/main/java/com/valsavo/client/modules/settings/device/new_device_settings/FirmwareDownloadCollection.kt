package com.valsavo.client.modules.settings.device.new_device_settings

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Collects the download state flow while the lifecycle is at least in minActiveState
suspend fun <T> AppCompatActivity.collectInLifecycle(
    minActiveState: Lifecycle.State,
    flow: Flow<T>,
    deviceActivity: DeviceAboutActivityNew,
) {
    // Collection stops below minActiveState and restarts above it; this call suspends until the
    // lifecycle is destroyed.
    repeatOnLifecycle(minActiveState) {
        flow.collect(FirmwareDownloadStateCollector(this, deviceActivity))
    }
}
