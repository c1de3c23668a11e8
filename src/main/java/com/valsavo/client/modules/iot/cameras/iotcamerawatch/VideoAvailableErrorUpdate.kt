/*
 * Hides the RTSP loading error once video becomes available.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

internal class VideoAvailableErrorUpdate(private val activity: IOTCameraWatchActivity) {

  fun run() {
    activity.showErrorLoadingRtspStream(false)
  }

}
