/*
 * Records each call lifecycle change reported through CallLifecycleCallback by passing the call
 * and its new CallState to a SipSessionInteractor. Every override works the same way: it launches
 * a coroutine on applicationScope that calls putState, and it never reads the callHolder argument.
 * Because the write runs in a launched coroutine, each callback returns without waiting for it.
 * Nothing here makes one write wait for the one before, so closely spaced transitions are not held
 * in a fixed order by this class.
 */
package com.valsavo.client.modules.iot.calls.callmanager.callback

import com.valsavo.android.voip.callmanager.CallLifecycleCallback
import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.client.database.sip.SipSessionInteractor
import com.valsavo.client.database.sip.data.SipCall
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.launch

class SipSessionCallback(
    sipSessionInteractor: SipSessionInteractor,
) : CallLifecycleCallback<SipCall> {
    private val interactor: SipSessionInteractor = sipSessionInteractor

    override fun onAccepted(
        call: SipCall,
        state: CallState,
        callHolder: MainCallHolder<SipCall>.CallHolder,
    ) {
        // The call and state passed in here are stored exactly as received, with no filtering by
        // state.
        applicationScope.launch { interactor.putState(call, state) }
    }

    override fun onActive(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        applicationScope.launch { interactor.putState(call, state) }
    }

    override fun onAdded(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        applicationScope.launch { interactor.putState(call, state) }
    }

    override fun onDeclined(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        applicationScope.launch { interactor.putState(call, state) }
    }

    /**
     * Terminal states such as ended go through the same putState path as active ones, and this
     * class does no further cleanup.
     */
    override fun onEnded(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        applicationScope.launch { interactor.putState(call, state) }
    }

    override fun onMissed(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        applicationScope.launch { interactor.putState(call, state) }
    }

    override fun onRemoved(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        applicationScope.launch { interactor.putState(call, state) }
    }

    override fun onStarted(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        applicationScope.launch { interactor.putState(call, state) }
    }

    override fun onStopped(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        // Stopped is stored like any other transition.
        applicationScope.launch { interactor.putState(call, state) }
    }
}
