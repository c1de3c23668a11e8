/*
 * When invoked, sets the activity to follow the full sensor, allowing all four screen rotations.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import android.content.pm.ActivityInfo

private class RequestOrientationAction(private val activity: IOTCameraWatchActivity) : () -> Unit {
    override fun invoke() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }
}
