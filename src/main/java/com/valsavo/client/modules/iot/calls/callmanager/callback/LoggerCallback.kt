/*
 * Turns each call lifecycle event for a SipCall into one debug log line under the "[IOTCall]"
 * Timber tag. The call manager invokes the matching override, and each override writes the call's
 * sessionId and the name of the CallHolder that reported the event. The class holds no state and
 * never reads the state argument, so the order or repetition of events has no effect on it beyond
 * extra log lines.
 */
package com.valsavo.client.modules.iot.calls.callmanager.callback

import com.valsavo.android.voip.callmanager.CallLifecycleCallback
import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.client.database.sip.data.SipCall
import timber.log.Timber

/**
 * Simple logger callback that logs all the states the call can be in.
 */
class LoggerCallback : CallLifecycleCallback<SipCall> {

    /**
     * The holder's name follows "from trigger:", which lets lines for the same session from
     * different holders be told apart.
     */
    override fun onAdded(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        Timber.tag("[IOTCall]").d("Call with session id: ${call.sessionId} added, from trigger: ${callHolder.name}")
    }

    /**
     * Removal is logged separately from ended or stopped, so one call can produce several of these
     * lines.
     */
    override fun onRemoved(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        Timber.tag("[IOTCall]").d("Call with session id: ${call.sessionId} removed, from trigger: ${callHolder.name}")
    }

    /**
     * Apart from the verb, every message has the same format, which makes the lines easy to filter
     * by session id.
     */
    override fun onStarted(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        Timber.tag("[IOTCall]").d("Call with session id: ${call.sessionId} started, from trigger: ${callHolder.name}")
    }

    override fun onStopped(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        Timber.tag("[IOTCall]").d("Call with session id: ${call.sessionId} stopped, from trigger: ${callHolder.name}")
    }

    /**
     * The current CallState is passed in but left out of the message, so only the event kind is
     * recorded.
     */
    override fun onAccepted(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        Timber.tag("[IOTCall]").d("Call with session id: ${call.sessionId} accepted, from trigger: ${callHolder.name}")
    }

    override fun onDeclined(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        Timber.tag("[IOTCall]").d("Call with session id: ${call.sessionId} declined, from trigger: ${callHolder.name}")
    }

    /**
     * A missed call gets its own line here, in addition to whatever other callbacks registered for
     * the same call do.
     */
    override fun onMissed(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        Timber.tag("[IOTCall]").d("Call with session id: ${call.sessionId} missed, from trigger: ${callHolder.name}")
    }

    override fun onEnded(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        Timber.tag("[IOTCall]").d("Call with session id: ${call.sessionId} ended, from trigger: ${callHolder.name}")
    }

    /**
     * Same pattern as the other overrides: one debug line, no return value and no side effects
     * beyond logging.
     */
    override fun onActive(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        Timber.tag("[IOTCall]").d("Call with session id: ${call.sessionId} active, from trigger: ${callHolder.name}")
    }
}
