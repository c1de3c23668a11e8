/*
 * Collects a flow into a FwUploadAdditionCollector bound to this activity and daan, but only while
 * the lifecycle is at least state.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> AppCompatActivity.collectFwUploadAdditionState(
    state: Lifecycle.State,
    flow: Flow<T>,
    daan: DeviceAboutActivityNew
) {
    // repeatOnLifecycle suspends until the lifecycle is destroyed. It cancels collection when the
    // lifecycle drops below state and restarts it when it returns.
    repeatOnLifecycle(state) {
        flow.collect(
            FwUploadAdditionCollector(
                this,
                daan
            )
        )
    }
}
