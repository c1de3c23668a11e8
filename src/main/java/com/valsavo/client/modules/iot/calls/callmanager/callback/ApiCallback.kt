/*
 * Relays call lifecycle events to the session interactor: accepting a call sends a pickup, and
 * stopping an accepted active call sends a hangup.
 */
package com.valsavo.client.modules.iot.calls.callmanager.callback

import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.android.voip.callmanager.EmptyCallCallback
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.client.database.sip.data.SipCall
import com.valsavo.client.modules.iot.calls.callmanager.CallSessionInteractor
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.launch

class ApiCallback(
    private val callSessionInteractor: CallSessionInteractor,
) : EmptyCallCallback<SipCall>() {

    override fun onAccepted(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        // The pickup runs on the application scope, so this handler returns without waiting for
        // it.
        applicationScope.launch {
            callSessionInteractor.pickup(call)
        }
    }

    override fun onStopped(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        // Stopping a call that is not the holder's active call, or one that was never accepted,
        // sends no hangup.
        if (call == callHolder.activeCall && state.isAccepted) {
            applicationScope.launch {
                callSessionInteractor.hangup(call)
            }
        }
    }
}
