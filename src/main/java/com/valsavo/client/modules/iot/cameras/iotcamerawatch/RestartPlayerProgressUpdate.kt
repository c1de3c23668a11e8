/*
 * Shows progress while the player restarts and, when a preview is shown, puts it in front of the
 * RTSP view.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import android.view.View

internal class RestartPlayerProgressUpdate(private val activity: IOTCameraWatchActivity) {
  fun run() {
    activity.binding.progress.visibility = View.VISIBLE
    if (activity.previewShown) {
      activity.binding.rtspError.visibility = View.GONE
      // Alpha zero hides the RTSP view but keeps it laid out.
      activity.binding.rtspView.alpha = 0f
      activity.binding.preview.alpha = 1f
    }
  }
}
