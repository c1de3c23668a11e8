/*
 * Ends any call that is still running 50 seconds after it started. onStarted replaces any pending
 * job for the call's msgID with a coroutine that waits and then passes an
 * EndFenrofenCallAfterTimeoutTrigger to FenrofenCallManager. onEnded cancels that job first, so a
 * call that ends in time never gets the trigger.
 */
package com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback

import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.android.voip.callmanager.EmptyCallCallback
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.client.database.sip.data.FenrofenCall
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.FenrofenCallManager
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.trigger.EndFenrofenCallAfterTimeoutTrigger
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class CallTimeoutFenrofenCallback : EmptyCallCallback<FenrofenCall>() {
    /**
     * Keyed by msgID as Long; cleared entries are set to null, not removed, so keys stay in the
     * map after a call ends.
     */
    private val timeoutJobs = mutableMapOf<Long, Job?>()


    override fun onEnded(call: FenrofenCall, state: CallState, callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        timeoutJobs[call.msgID.toLong()]?.cancel()
        timeoutJobs[call.msgID.toLong()] = null


        Timber.tag("[FenrofenCall]").d("CallTimeoutFenrofenCallback msgID - ${call.msgID}: ended")
    }

    override fun onStarted(call: FenrofenCall, state: CallState, callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        // Cancelling before relaunching means a repeated onStarted for one msgID restarts the
        // timer instead of leaving two running.
        timeoutJobs[call.msgID.toLong()]?.cancel()
        timeoutJobs[call.msgID.toLong()] = null


        Timber.tag("[FenrofenCall]").d("CallTimeoutFenrofenCallback msgID - ${call.msgID}: started")


        // End the call if it is still running after the timeout
        timeoutJobs[call.msgID.toLong()] = applicationScope.launch {
            // 50 * 1000 ms is 50 s; a cancel from onEnded interrupts this delay, so the trigger
            // below is skipped.
            delay(50 * 1000)
            FenrofenCallManager.instance().trigger(EndFenrofenCallAfterTimeoutTrigger(call, EndFenrofenCallAfterTimeoutTrigger.TimeoutFrom.TIMEOUT))
        }
    }
}
