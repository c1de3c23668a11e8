/*
 * Declares what a call screen must offer as an MvpView, so callers can drive it through these
 * methods alone: call state, connection and network status, title, unlock button, ringtone, video
 * preview and placeholder, timer, messages and errors.
 */
package com.valsavo.client.modules.iot.calls.call

import android.graphics.Bitmap
import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.client.base.mvp.MvpView

interface ICallView : MvpView {

    fun setCallState(state: CallState)

    fun toggleConnectStatusViewVisibility(show: Boolean)
    fun changeConnectionStatus(string: Int)

    fun setTitle(title: String)

    fun changeUnlockButtonState(drawable: Int)

    fun makeCall()

    fun errorCallTo()

    fun finishAndRemoveTask()

    fun restartRingtone()

    /**
     * Both overloads take the same drawable Int; one takes the text as an Int, the other as a
     * ready String.
     */
    fun changeNetworkStatus(drawable: Int, string: Int)
    fun changeNetworkStatus(drawable: Int, message: String)

    fun showCallAlreadyFinishedToast()

    fun showSnackbarWithMsg(msg: String, error: Boolean)

    fun shakeUnlockButton()

    fun checkPermissions()
    fun showPreview()

    fun stopedBaresip()
    /**
     * Takes the Bitmap to show in place of video; hideVideoPlaceholder removes it again.
     */
    fun setVideoPlaceholder(btmp: Bitmap)

    fun onStopRingtone()

    fun hideVideoPlaceholder()

    fun startTimer()

    fun handleError(error: Throwable)
}
