/*
 * Records each lifecycle event of a FenrofenCall by passing the call and its new CallState to
 * SipSessionInteractor.putState. All nine overrides do the same thing and ignore callHolder. Each
 * write runs in its own coroutine on applicationScope, so the callback returns without waiting for
 * it. Nothing here makes one launched write wait for an earlier one.
 */
package com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback

import com.valsavo.android.voip.callmanager.CallLifecycleCallback
import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.client.database.sip.SipSessionInteractor
import com.valsavo.client.database.sip.data.FenrofenCall
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.launch

/**
 * The interactor is the only state this class holds, and every event is sent to it.
 */
class FenrofenCallSessionCallback(
    private val sipSessionInteractor: SipSessionInteractor,
) : CallLifecycleCallback<FenrofenCall> {
    /**
     * The write is launched rather than awaited, so a failure in putState does not reach the
     * caller of this method.
     */
    override fun onAdded(call: FenrofenCall, state: CallState, callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        applicationScope.launch {
            sipSessionInteractor.putState(call, state)
        }
    }

    /**
     * Missed, declined and accepted calls are stored the same way; the state argument is the only
     * thing that tells them apart.
     */
    override fun onMissed(call: FenrofenCall, state: CallState, callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        applicationScope.launch {
            sipSessionInteractor.putState(call, state)
        }
    }

    override fun onDeclined(call: FenrofenCall, state: CallState, callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        applicationScope.launch {
            sipSessionInteractor.putState(call, state)
        }
    }

    override fun onAccepted(call: FenrofenCall, state: CallState, callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        applicationScope.launch {
            sipSessionInteractor.putState(call, state)
        }
    }

    /**
     * Started and active events are stored unchanged, with no check against the previous state.
     */
    override fun onStarted(call: FenrofenCall, state: CallState, callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        applicationScope.launch {
            sipSessionInteractor.putState(call, state)
        }
    }

    override fun onActive(call: FenrofenCall, state: CallState, callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        applicationScope.launch {
            sipSessionInteractor.putState(call, state)
        }
    }

    override fun onStopped(call: FenrofenCall, state: CallState, callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        applicationScope.launch {
            sipSessionInteractor.putState(call, state)
        }
    }

    /**
     * Ended and removed events also only store state; the callback does no cleanup of its own.
     */
    override fun onEnded(call: FenrofenCall, state: CallState, callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        applicationScope.launch {
            sipSessionInteractor.putState(call, state)
        }
    }

    override fun onRemoved(call: FenrofenCall, state: CallState, callHolder: MainCallHolder<FenrofenCall>.CallHolder) {
        applicationScope.launch {
            sipSessionInteractor.putState(call, state)
        }
    }
}
