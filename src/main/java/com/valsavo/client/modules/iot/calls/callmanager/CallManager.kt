/*
 * Provides one shared call manager for SipCall calls, built on BaseCallManager. Each callback
 * except one comes from the Di container through a Koin inject delegate. These delegates are lazy,
 * so each callback is resolved only when init reads it to register it.
 * DisableRedundantCallProcessCallback is the one callback created directly rather than injected.
 * Callers reach the manager through instance() and use resetCall() to end the active call.
 */
package com.valsavo.client.modules.iot.calls.callmanager

import com.valsavo.android.voip.callmanager.BaseCallManager
import com.valsavo.client.Di
import com.valsavo.client.database.sip.data.SipCall
import com.valsavo.client.modules.iot.calls.callmanager.callback.ApiCallback
import com.valsavo.client.modules.iot.calls.callmanager.callback.CallTimeoutCallback
import com.valsavo.client.modules.iot.calls.callmanager.callback.DisableRedundantCallProcessCallback
import com.valsavo.client.modules.iot.calls.callmanager.callback.HeadsetButtonsCallback
import com.valsavo.client.modules.iot.calls.callmanager.callback.LoggerCallback
import com.valsavo.client.modules.iot.calls.callmanager.callback.NotificationCallback
import com.valsavo.client.modules.iot.calls.callmanager.callback.SipSessionCallback
import com.valsavo.client.modules.iot.calls.callmanager.trigger.EndCallAfterTimeoutTrigger
import org.koin.core.component.inject

class CallManager :
    BaseCallManager<SipCall>() {

    private val apiCallback: ApiCallback by Di.inject()
    private val callTimeoutCallback: CallTimeoutCallback by Di.inject()
    private val headsetButtonsCallback: HeadsetButtonsCallback by Di.inject()
    private val loggerCallback: LoggerCallback by Di.inject()
    private val notificationCallback: NotificationCallback by Di.inject()
    private val sipSessionCallback: SipSessionCallback by Di.inject()

    /**
     * Callbacks are added in the order listed, during construction, so every callback is
     * registered before instance() hands out the manager.
     */
    init {
        addLifecycleCallback(loggerCallback)
        addLifecycleCallback(sipSessionCallback)
        addLifecycleCallback(notificationCallback)
        addLifecycleCallback(apiCallback)
        addLifecycleCallback(headsetButtonsCallback)
        addLifecycleCallback(callTimeoutCallback)
        addLifecycleCallback(DisableRedundantCallProcessCallback())
    }

    /** Ends and removes the active call, if any, so the holder has no call left from the closed screen. */
    fun resetCall() = trigger(EndCallAfterTimeoutTrigger())

    companion object {

        // Holds the single manager; stays null until instance() first runs.
        private var instanceRef: CallManager? = null

        // With @Synchronized, the null check and the creation run under one lock, so concurrent
        // first calls still build only one CallManager.
        @Synchronized
        fun instance(): CallManager {
            if (instanceRef == null) instanceRef = CallManager()
            return instanceRef!!
        }

    }

}
