/*
 * Deletes a device through deviceDeleteImpl and starts an 8-second Timer. Whichever happens first,
 * a deleteSuccess or deleteError call or the timer firing, cancels the timer and passes the result
 * to the registered DeleteCallback. When the timer fires, its task posts onto the handler, so the
 * timeout error is reported on the handler's thread. Each deleteDevice call replaces any pending
 * timer. Scripts are deleted without a timeout.
 */
package com.valsavo.client.modules.control_center.deviceDelete

import android.os.Handler

import androidx.compose.runtime.internal.StabilityInferred

import java.util.Timer
import java.util.TimerTask

import timber.log.Timber

@StabilityInferred(parameters = 0)
class DeviceDeleteManager(
    private val handler: Handler,
    private val deviceDeleteImpl: DeviceDeleteImpl
) {
    companion object {
        /**
         * The value is in milliseconds, because it is passed to Timer.schedule as the delay.
         */
        const val TIMEOUT = 8000
    }

    interface DeleteCallback {
        fun deleteSuccess()
        fun deleteError()
    }

    // Reports a delete error on the handler's thread when no answer arrived within TIMEOUT
    private inner class DeleteRfTask : TimerTask() {
        override fun run() {
            handler.post { reportDeleteError() }
        }

        private fun reportDeleteError() {
            try {
                deleteError()
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    // Data
    private var deleteCallback: DeleteCallback? = null
    private var timer: Timer? = null

    fun deleteDevice(id: String?, houseId: Int) {
        if (id != null) {
            // Cancelling the old Timer first means only the latest deletion can time out. A
            // cancelled Timer cannot schedule again, so a new one is made.
            timer?.cancel()
            timer = Timer()
            val deleteRfTask = DeleteRfTask()
            timer?.schedule(deleteRfTask, TIMEOUT.toLong())
            // If id is null, no request is sent and no timer is started.
            deviceDeleteImpl.delete(id, houseId)
        }
    }

    fun deleteScript(id: String?) {
        if (id != null) {
            deviceDeleteImpl.deleteScript(id)
        }
    }

    fun deleteSuccess() {
        try {
            // Setting timer to null stops a later deleteError from the timeout task from
            // cancelling a Timer that is already finished.
            if (timer != null) {
                timer?.cancel()
                timer = null
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        deleteCallback?.deleteSuccess()
    }

    fun deleteError() {
        try {
            if (timer != null) {
                timer?.cancel()
                timer = null
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        deleteCallback?.deleteError()
    }

    /**
     * With a null callback, success and error still stop the timer, but the result goes nowhere.
     */
    fun setCallback(rfCallback: DeleteCallback?) {
        this.deleteCallback = rfCallback
    }

    /**
     * The timer field stays set, so a later deleteSuccess or deleteError still cancels it and
     * clears it.
     */
    fun cancelTimer() {
        timer?.cancel()
    }
}
