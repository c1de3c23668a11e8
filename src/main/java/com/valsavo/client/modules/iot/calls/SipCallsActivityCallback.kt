/*
 * When the main activity is created, refreshes the customer device and then looks for a stored IoT
 * call whose SIP session is missing or already ended, handing it to the call manager as an
 * app-start trigger unless the call is local. Both steps run in order inside one coroutine on the
 * activity's lifecycle scope, so they are cancelled if the activity is destroyed first. The
 * session check runs on the IO dispatcher. Each step logs and swallows its own exceptions.
 */
package com.valsavo.client.modules.iot.calls

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.database.sip.SipSessionInteractor
import com.valsavo.client.modules.iot.calls.callmanager.CallManager
import com.valsavo.client.modules.iot.calls.callmanager.CallSessionInteractor
import com.valsavo.client.modules.iot.calls.callmanager.CustomerDeviceInteractor
import com.valsavo.client.modules.iot.calls.callmanager.trigger.AppStartTrigger
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.lifecycle.EmptyActivityLifecycleCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

class SipCallsActivityCallback : EmptyActivityLifecycleCallback() {

    private val callSessionInteractor: CallSessionInteractor by Di.inject()
    private val sipSessionInteractor: SipSessionInteractor by Di.inject()

    private val customerDeviceInteractor: CustomerDeviceInteractor by Di.inject()


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Every other activity is ignored, so the work runs each time a MainActivity is created,
        // including recreations.
        if (activity !is MainActivity) {
            return
        }

        (activity as LifecycleOwner).lifecycleScope.launch {
            // Its errors are caught inside, so the session check below still runs after a failed
            // update.
            updateCustomerDevice()
            checkActiveSession()
        }
    }

    private suspend fun checkActiveSession() {
        withContext(dispatcherIO) {
            try {
                // No stored call ends the check without triggering anything.
                val call = callSessionInteractor.iotCall() ?: return@withContext
                val session = sipSessionInteractor.getSession(call.sessionId)
                // A stored call with no session record counts the same as one whose session has
                // ended.
                if (session == null || session.isEnded) {
                    if (!BaresipSettings.local_call) {
                        CallManager.instance().trigger(AppStartTrigger(call))
                    }
                }
            } catch (e: Exception) {
                Timber.tag("[IOTCall]").w(e)
            }
        }
    }

    private suspend fun updateCustomerDevice() {
        try {
            customerDeviceInteractor.updateCustomerDevice()
        } catch (e: Exception) {
            Timber.tag("[IOTCall]").w(e)
        }
    }
}
