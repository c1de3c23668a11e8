/*
 * For every delivered intent, even a null one, sends CallManager a decline trigger tagged as
 * coming from a push. The intent's contents are ignored.
 */
package com.valsavo.client.modules.iot.intercoms

import android.app.IntentService
import android.content.Intent

import com.valsavo.client.modules.iot.calls.callmanager.CallManager
import com.valsavo.client.modules.iot.calls.callmanager.trigger.DeclineCallTrigger

class CloseCallIntentService : IntentService(CloseCallIntentService::class.java.simpleName) {

    override fun onHandleIntent(intent: Intent?) {
        CallManager.instance().trigger(DeclineCallTrigger(DeclineCallTrigger.DeclineFrom.PUSH))
    }
}
