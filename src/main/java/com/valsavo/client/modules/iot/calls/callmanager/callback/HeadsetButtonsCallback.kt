/*
 * Overrides the call start and stop events with empty bodies, so both events pass through this
 * callback with no effect on the call or on any state.
 */
package com.valsavo.client.modules.iot.calls.callmanager.callback

import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.android.voip.callmanager.EmptyCallCallback
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.client.database.sip.data.SipCall

class HeadsetButtonsCallback : EmptyCallCallback<SipCall>() {

    override fun onStarted(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
    }

    override fun onStopped(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
    }
}
