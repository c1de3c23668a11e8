/*
 * Waits three seconds on the IO dispatcher, then sets the activity's requested orientation to
 * follow the sensor.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.content.pm.ActivityInfo

import com.valsavo.client.utils.coroutines.dispatcherIO

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import kotlin.time.Duration.Companion.seconds

internal suspend inline fun FenrofenMonitorActivity.lockOrientationAfterDelay() {
    withContext(dispatcherIO) {
        delay(3.seconds)
    }
    // Runs back in the caller's context after withContext returns.
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
}
