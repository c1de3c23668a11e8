package com.valsavo.client.modules.cameras.fenrofen

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.valsavo.client.utils.coroutines.applicationScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.launch
import timber.log.Timber

class FenrofenCameraInteractor {
    // --------------------------------------- Snapshot ----------------------------------------- //
    private class TakeSnapshotCallback(
        private val path: String,
        private val continuation: Continuation<Bitmap?>,
    ): FenrofenDeviceListener {
        override fun onSuccess(s: String) {
            Timber.tag("Fenrofen").d("takeSnapshot onSuccess() called with: p0 = [$s]")
            // decodeFile returns null when the file is missing or cannot be decoded, so success
            // can still resume the caller with a null frame.
            val frame: Bitmap? = BitmapFactory.decodeFile(path)
            continuation.resume(frame)
        }

        override fun onFailed(s: String) {
            Timber.tag("Fenrofen").w("takeSnapshot onFailed() called with: p0 = [$s]")
            // The SDK reports failure only as a message, so it is wrapped in an exception that the
            // suspended caller sees at its resume point.
            val ex = IllegalStateException(s)
            continuation.resumeWithException(ex)
        }
    }

    // ----------------------------------------  Record  ----------------------------------------//
    private class StopRecordMp4Listener(
        private val callback: (Boolean) -> Unit,
        private val interactor: FenrofenCameraInteractor,
    ): FenrofenDeviceListener {
        override fun onFailed(s: String) {
            Timber.tag("Fenrofen").w("stopRecordMP4 onFailed() called with: p0 = [$s]")
            // The controller runs asynchronously in applicationScope, so callback(false) below may
            // run before it does.
            applicationScope.launch {
                CameraController.onStopRecordFailed(interactor)
            }
            callback(false)
        }

        override fun onSuccess(s: String) {
            Timber.tag("Fenrofen").d("stopRecordMP4 onSuccess() called with: p0 = [$s]")
            callback(true)
            applicationScope.launch {
                CameraController.onStopRecordSucceeded(interactor)
            }
            callback(true)
        }
    }

    //------------------------------------------Talk----------------------------------------------//
    private class StopVoiceTalkCallback(
        private val continuation: Continuation<Unit>,
    ): FenrofenDeviceListener {
        /**
         * Turns the SDK result into a resume of the suspended stop-talk call.
         */
        override fun onSuccess(successMsg: String) {
            Timber.tag("Fenrofen").d("Stop fenrofen talk sucess")
            continuation.resume(Unit)
        }

        override fun onFailed(errorMsg: String) {
            Timber.tag("Fenrofen").w("stopVoiceTalk  onFailed() called with: p0 = [$errorMsg]")
            continuation.resumeWithException(IllegalStateException(errorMsg))
        }
    }
}
