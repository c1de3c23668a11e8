/*
 * Asks the relay repository to unlock the call's intercom, with presenter and context callbacks
 * handling success, failure and subscription navigation.
 */
package com.valsavo.client.modules.iot.calls.call

import android.content.Context
import com.valsavo.client.database.sip.data.SipCall
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository

internal suspend fun unlockIntercom(
    call: SipCall,
    presenter: CallPresenter,
    context: Context?,
) {
    // The intercom id is sent in its string form.
    IntercomRelaysRepository.unlockRelay(
        null,
        call.intercomId.toString(),
        false,
        UnlockSuccessCallback(presenter),
        UnlockErrorCallback(presenter),
        SubscriptionNavigation(context),
    )
}
