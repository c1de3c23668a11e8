/*
 * Puts the given activity into its RTSP stream loading error state.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

private suspend fun notifyRtspDisconnected(activity: IOTCameraWatchActivity) {
  activity.showErrorLoadingRtspStream(true)
}
