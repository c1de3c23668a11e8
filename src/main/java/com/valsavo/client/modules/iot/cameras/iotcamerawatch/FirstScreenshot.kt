/*
 * Suspends until the activity's WebRTC screenshot flow emits, returning only its first bitmap.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import android.graphics.Bitmap
import kotlinx.coroutines.flow.first

private suspend fun IOTCameraWatchActivity.firstScreenshot(): Bitmap =
    getScreenshowWebrtc().first()
