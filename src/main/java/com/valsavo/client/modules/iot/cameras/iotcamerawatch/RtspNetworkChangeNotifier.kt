/*
 * Asks the activity's presenter to load the preview again.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

private suspend fun notifyRtspNetworkChange(activity: IOTCameraWatchActivity) {
  activity.presenter.loadPreview()
}
