/*
 * Declares what the intercom watch screen can be told to do: set its title, play and report the
 * state of RTSP or WebRTC streams, show a preview image, update or shake the unlock button, show
 * messages, check permissions and close its task.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.graphics.Bitmap
import com.valsavo.client.base.mvp.MvpView

interface IntercomWatchView : MvpView {
    fun setTitle(title: String)
    fun onIntercomLoaded()
    fun startPlayRtspVideo(url: String)
    fun showStatusBlock()
    fun showErrorLoadingRtspStream(show: Boolean)
    fun setPreview(drawable: Bitmap)
    fun changeUnlockButtonState(drawable: Int)
    fun showSnackbarWithMsg(msg: String, error: Boolean)
    fun setIsWebRtcSupported()
    fun hideProgress()
    fun showLoadingRtspStream(show: Boolean)
    /**
     * Must be called from a coroutine, and the result may be null, which callers have to handle.
     */
    suspend fun getScreenshotBitmap(): Bitmap?
    fun checkPermissions()
    fun showErrorLoadingWebrtcStream(show: Boolean)
    fun shakeUnlockButton()
    fun finishAndRemoveTask()
}
