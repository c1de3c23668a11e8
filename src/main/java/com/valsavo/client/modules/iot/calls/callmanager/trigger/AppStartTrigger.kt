/*
 * Makes the given call the active one, then reads the SIP account of the customer's device from
 * IOTApi and registers it with Baresip before starting the call. If the account has no user or has
 * an empty password, the call is ended and removed at once, so it does not stay active.
 */
package com.valsavo.client.modules.iot.calls.callmanager.trigger

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.getFullCustomerDevice
import com.valsavo.android.voip.baresip.Baresip
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.android.voip.callmanager.trigger.CallBackgroundTrigger
import com.valsavo.client.database.sip.data.SipCall
import timber.log.Timber

/**
 * Picks up, at app start, a call session the server still has open but no push has brought in.
 * Nothing happens while another call is active.
 */
class AppStartTrigger(
    private val call: SipCall,
) : CallBackgroundTrigger<SipCall>("AppStartTrigger") {

    override suspend fun invoke(callHolder: MainCallHolder<SipCall>.CallHolder) {
        if (callHolder.activeCall != null) {
            Timber.tag("[IOTCall]").d("AppStartTrigger active call exists, session id: ${call.sessionId}")
            return
        }
        // The call is added and made active before the network lookup, so each chainActive() below
        // acts on this call.
        callHolder.chain(call).add().active()
        val sipSettings = IOTApi.getFullCustomerDevice()?.sipAccount?.settings
        val sipUser = sipSettings?.exUser
        val sipPassword: String? = sipSettings?.password?.takeIf { it.isNotEmpty() }
        if (sipUser != null && sipPassword != null) {
            Baresip.addAccount(sipUser.toString(), sipPassword, call.proxy)
            callHolder.chainActive().start()
        } else {
            Timber.tag("[IOTCall]").e("AppStartTrigger sip account is null, session id: ${call.sessionId}")
            callHolder.chainActive().end().remove()
        }
    }
}
