/*
 * Tracks whether the control center is in device-adding or device-deleting mode, and passes
 * results from AddDeleteImpl on to the registered AddingCallback and DeleteCallback. Most incoming
 * results are posted to the main thread through ValsavoApplication.mMainHandler, where the
 * addingMode or deleteMode flag is updated before the callback runs. The enable and disable
 * methods check these flags, so a request reaches AddDeleteImpl only when the mode would actually
 * change. Delete mode is limited by a one-minute Timer: any delete outcome cancels it, and if it
 * fires first, delete mode is switched off and deleteTimeOver is reported.
 */
package com.valsavo.client.modules.control_center.addDeleteManager

import android.os.Handler
import android.os.Looper

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.IBaseCC
import com.valsavo.client.base.devices.helper.delete

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import valsavo.tag.homebuilder.AddDeviceResponse
import valsavo.tag.homebuilder.AddRfDeviceByType
import valsavo.tag.homebuilder.AddRfDeviceByTypeResponse
import valsavo.tag.homebuilder.RfFoundDevice
import valsavo.tag.homebuilder.StartAddDeviceResponse

import timber.log.Timber

class AddDeleteManager(private val addDeleteImpl: AddDeleteImpl) {

    /**
     * The setter's JVM name is changed so that the generated setter does not clash with the
     * explicit setDeleteCallback below, which has the same JVM signature.
     */
    @set:JvmName("setDeleteCallbackValue")
    var deleteCallback: DeleteCallback? = null
    @set:JvmName("setAddingCallbackValue")
    var addingCallback: AddingCallback? = null

    private var addingMode = false
    private var deleteMode = false

    /**
     * Holds the single pending delete-mode timeout, which is replaced each time delete mode is
     * enabled.
     */
    private var timer: Timer? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun addDeviceCallback(addResponse: AddDeviceResponse?) {
        ValsavoApplication.mMainHandler.post {
            addingMode = false
            addingCallback?.addDeviceCallback(addResponse)
        }
    }

    fun addInterviewError() {
        ValsavoApplication.mMainHandler.post {
            addingMode = false
            addingCallback?.addInterviewError()
        }
    }

    fun addInterviewSuccess(ids: ArrayList<Pair<String, String>>) {
        ValsavoApplication.mMainHandler.post {
            addingMode = false
            addingCallback?.addInterviewSuccess(ids)
        }
    }

    /**
     * Adding mode is marked active only when the response status is true, but the callback
     * receives the response either way.
     */
    fun addModeEnabled(startAddDeviceResponse: StartAddDeviceResponse) {
        ValsavoApplication.mMainHandler.post {
            if (startAddDeviceResponse.isStatus) addingMode = true
            addingCallback?.addModeEnabled(startAddDeviceResponse)
        }
    }

    fun addRfByType(addRfDeviceByType: AddRfDeviceByType?) {
        addDeleteImpl.addRfByType(addRfDeviceByType)
    }

    fun addRfFound(rfFoundDevice: RfFoundDevice?) {
        // A null result is dropped without resetting addingMode or notifying the callback.
        if (rfFoundDevice == null) return
        ValsavoApplication.mMainHandler.post {
            addingMode = false
            addingCallback?.addRfFound(rfFoundDevice)
        }
    }

    fun deleteError(error: String?) {
        ValsavoApplication.mMainHandler.post {
            timer?.cancel()
            timer = null

            deleteMode = false
            deleteCallback?.deleteError(error)
        }
    }


    fun deleteModeEnabled() {
        ValsavoApplication.mMainHandler.post {
            deleteMode = true
            deleteCallback?.deleteModeEnabled()

            // Cancelling the previous timer first keeps only one timeout pending if delete mode is
            // enabled twice.
            timer?.cancel()
            timer = Timer()
            timer?.schedule(DeleteTimeOverTask(), FINISH_TIMEOUT.toLong())
        }
    }

    /**
     * Runs on the caller's coroutine context, so each device is deleted through delete() before
     * the switch to the main thread notifies the callback.
     */
    suspend fun deleteSuccess(deletedDevices: ArrayList<IBaseCC>) {
        timer?.cancel()
        timer = null

        deleteFromDb(deletedDevices)
        deleteMode = false
        withContext(Dispatchers.Main) {
            deleteCallback?.deleteSuccess(deletedDevices)
        }
    }


    private suspend fun deleteFromDb(deletedDevices: ArrayList<IBaseCC>) {
        for (cc in deletedDevices) {
            cc.delete()
        }
    }

    fun disableAddingCCMode() {
        ValsavoApplication.mMainHandler.post {
            // The call to AddDeleteImpl is skipped unless an earlier successful addModeEnabled set
            // the flag.
            if (addingMode) {
                addDeleteImpl.disableAddingMode()
                addingMode = false
            }
        }
    }

    /**
     * Unlike most methods here, this one runs on the calling thread rather than being posted; the
     * timeout task reaches it through mainHandler.
     */
    fun disableDeleteCCMode() {
        timer?.cancel()
        timer = null

        if (deleteMode) {
            deleteMode = false
            addDeleteImpl.disableDeleteMode()
        }
    }

    fun enableAddingCCMode(module: String?) {
        ValsavoApplication.mMainHandler.post {
            if (!addingMode) addDeleteImpl.enableAddingMode(module)
        }
    }

    fun enableDeleteCCMode() {
        if (!deleteMode) addDeleteImpl.enableDeleteMode()
    }

    fun rfDeviceByTypeAdded(addRfDeviceByTypeResponse: AddRfDeviceByTypeResponse?) {
        if (addRfDeviceByTypeResponse == null) return
        ValsavoApplication.mMainHandler.post {
            addingMode = false
            addingCallback?.rfDeviceByTypeAdded(addRfDeviceByTypeResponse)
        }
    }

    fun unbindSuccess() {
        ValsavoApplication.mMainHandler.post {
            timer?.cancel()
            timer = null

            deleteMode = false
            deleteCallback!!.unbindSuccess()
        }
    }

    /**
     * TimerTask.run executes on the Timer's background thread, so the work is posted to the main
     * looper, and any exception is logged instead of reaching the handler.
     */
    private inner class DeleteTimeOverTask : TimerTask() {
        override fun run() {
            mainHandler.post {
                try {
                    disableDeleteCCMode()
                    deleteCallback?.deleteTimeOver()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Resets both flags without notifying AddDeleteImpl or cancelling a pending delete timeout.
     */
    fun clean() {
        deleteMode = false
        addingMode = false
    }

    interface AddingCallback {
        fun addDeviceCallback(addResponse: AddDeviceResponse?)
        fun addRfFound(rfFoundDevice: RfFoundDevice)
        fun addModeEnabled(startAddDeviceResponse: StartAddDeviceResponse?)
        fun addInterviewError()
        fun addInterviewSuccess(ids: ArrayList<Pair<String, String>>)
        fun rfDeviceByTypeAdded(addRfDeviceByTypeResponse: AddRfDeviceByTypeResponse)
    }

    interface DeleteCallback {
        fun deleteError(error: String?)
        fun deleteModeEnabled()
        fun deleteSuccess(deletedDevices: ArrayList<IBaseCC>?)
        fun unbindSuccess()
        fun deleteTimeOver()
    }

    fun setAddingCallback(addingCallback: AddingCallback?) {
        this.addingCallback = addingCallback
    }

    fun setDeleteCallback(deleteCallback: DeleteCallback?) {
        this.deleteCallback = deleteCallback
    }

    companion object {
        /**
         * 1000 × 60 = 60 000 ms, so delete mode ends after one minute without a result.
         */
        private const val FINISH_TIMEOUT = 1000 * 60
    }
}
