/*
 * Declares the incoming-call screen's contract as an MvpView; it repeats most of ICallView's
 * members but has no title, video preview or placeholder, timer, ringtone stop or error handling.
 */
package com.valsavo.client.modules.iot.calls.callIncoming

import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.client.base.mvp.MvpView

interface ICallIncomingView : MvpView {

    fun setCallState(state: CallState)

    fun toggleConnectStatusViewVisibility(show: Boolean)
    fun changeConnectionStatus(string: Int)

    fun changeUnlockButtonState(drawable: Int)

    fun makeCall()

    fun errorCallTo()

    fun finishAndRemoveTask()

    fun restartRingtone()

    /**
     * Same overload pair as in ICallView: one drawable Int, with the text given either as an Int
     * or as a String.
     */
    fun changeNetworkStatus(drawable: Int, string: Int)
    fun changeNetworkStatus(drawable: Int, message: String)

    fun showCallAlreadyFinishedToast()

    fun showSnackbarWithMsg(msg: String, error: Boolean)

    fun shakeUnlockButton()

    fun checkPermissions()
}
