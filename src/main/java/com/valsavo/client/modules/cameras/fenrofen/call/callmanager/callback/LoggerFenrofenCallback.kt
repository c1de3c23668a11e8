/*
 * Records each lifecycle event of a Fenrofen call and changes no state, so it can sit beside the
 * callbacks that act on the same events.
 */
package com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback

import com.valsavo.android.voip.callmanager.CallLifecycleCallback
import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.client.database.sip.data.FenrofenCall
import timber.log.Timber

/**
 * Implements every lifecycle method and writes one debug line per event under the same
 * "[FenrofenCall]" tag as the other Fenrofen callbacks. Filtering on that tag shows the whole sequence
 * for a call. Each line carries msgID and callHolder.name, printed as the trigger.
 */
class LoggerFenrofenCallback : CallLifecycleCallback<FenrofenCall> {
    /**
     * Implements CallLifecycleCallback directly rather than extending EmptyCallCallback, so any
     * abstract method added to that interface must also be overridden here.
     */
    override fun onAccepted(
        call: FenrofenCall,
        state: CallState,
        callHolder: MainCallHolder<FenrofenCall>.CallHolder
    ) {
        // The state argument is not logged in any method, so the log shows which event fired but
        // not the CallState passed with it.
        Timber.tag("[FenrofenCall]").d("LoggerFenrofenCallback Call with msgID: ${call.msgID} accepted, from trigger: ${callHolder.name}")
    }

    override fun onActive(
        call: FenrofenCall,
        state: CallState,
        callHolder: MainCallHolder<FenrofenCall>.CallHolder
    ) {
        // onActive is where DisableRedundantCallProcessFenrofenCallback disconnects the cloud
        // client and local devices, so this line marks when that happens.
        Timber.tag("[FenrofenCall]").d("LoggerFenrofenCallback Call with msgID: ${call.msgID} active, from trigger: ${callHolder.name}")
    }

    override fun onAdded(
        call: FenrofenCall,
        state: CallState,
        callHolder: MainCallHolder<FenrofenCall>.CallHolder
    ) {
        Timber.tag("[FenrofenCall]").d("LoggerFenrofenCallback Call with msgID: ${call.msgID} added, from trigger: ${callHolder.name}")
    }

    override fun onDeclined(
        call: FenrofenCall,
        state: CallState,
        callHolder: MainCallHolder<FenrofenCall>.CallHolder
    ) {
        Timber.tag("[FenrofenCall]").d("LoggerFenrofenCallback Call with msgID: ${call.msgID} declined, from trigger: ${callHolder.name}")
    }

    override fun onEnded(
        call: FenrofenCall,
        state: CallState,
        callHolder: MainCallHolder<FenrofenCall>.CallHolder
    ) {
        // CallTimeoutFenrofenCallback cancels its timer on onEnded, so this line shows the point
        // after which no timeout trigger will fire for this msgID.
        Timber.tag("[FenrofenCall]").d("LoggerFenrofenCallback Call with msgID: ${call.msgID} ended, from trigger: ${callHolder.name}")
    }

    override fun onMissed(
        call: FenrofenCall,
        state: CallState,
        callHolder: MainCallHolder<FenrofenCall>.CallHolder
    ) {
        Timber.tag("[FenrofenCall]").d("LoggerFenrofenCallback Call with msgID: ${call.msgID} missed, from trigger: ${callHolder.name}")
    }

    override fun onRemoved(
        call: FenrofenCall,
        state: CallState,
        callHolder: MainCallHolder<FenrofenCall>.CallHolder
    ) {
        Timber.tag("[FenrofenCall]").d("LoggerFenrofenCallback Call with msgID: ${call.msgID} removed, from trigger: ${callHolder.name}")
    }

    override fun onStarted(
        call: FenrofenCall,
        state: CallState,
        callHolder: MainCallHolder<FenrofenCall>.CallHolder
    ) {
        // CallTimeoutFenrofenCallback starts its 50-second timer on onStarted, so an ended line
        // about 50 s after this one may come from the timeout.
        Timber.tag("[FenrofenCall]").d("LoggerFenrofenCallback Call with msgID: ${call.msgID} started, from trigger: ${callHolder.name}")
    }

    override fun onStopped(
        call: FenrofenCall,
        state: CallState,
        callHolder: MainCallHolder<FenrofenCall>.CallHolder
    ) {
        // onStopped is separate from onEnded; DisableRedundantCallProcessFenrofenCallback restores
        // the WebSocket and Wi-Fi listening here, not on ended.
        Timber.tag("[FenrofenCall]").d("LoggerFenrofenCallback Call with msgID: ${call.msgID} stopped, from trigger: ${callHolder.name}")
    }
}
