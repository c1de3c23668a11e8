/*
 * Declares what the camera watch presenter can ask the screen to do: show title, preview and
 * errors, start RTSP playback, check permissions, capture screenshots.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import android.graphics.Bitmap

import com.valsavo.client.base.mvp.MvpView

interface IOTCameraWatchView : MvpView {
  fun setTitle(title: String)
  fun finishAndRemoveTask()
  fun setPreview(drawable: Bitmap)
  fun onCamLoaded()
  fun checkPermissions()
  fun startPlayRtspVideo(url: String)
  fun showSnackbarWithMsg(msg: String, error: Boolean)
  fun showErrorLoadingWebrtcStream(show: Boolean)
  fun showErrorLoadingRtspStream(show: Boolean)
  fun setIsWebRtcSupported()
  fun hideProgress()
  /**
   * Suspends; the result is null when no screenshot is available.
   */
  suspend fun getScreenshotBitmap(): Bitmap?
}
