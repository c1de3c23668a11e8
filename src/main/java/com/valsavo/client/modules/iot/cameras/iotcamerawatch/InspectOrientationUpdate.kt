/*
 * Picks a fullscreen or windowed layout for the camera screen from the current orientation and the
 * device type.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import android.content.res.Configuration

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.utils.isTablet

internal class InspectOrientationUpdate(
    private val activity: IOTCameraWatchActivity,
    private val animating: Boolean,
) {
    fun run() {
        // Landscape on any device, or a tablet in any orientation, enters fullscreen; a portrait
        // phone exits it.
        if (ValsavoApplication.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ||
            activity.isTablet()
        ) {
            activity.enterFullscreen(animating)
        } else {
            activity.exitFullscreen(animating)
        }
    }
}
