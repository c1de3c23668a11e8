/*
 * Listener for call lifecycle events. Each method receives the call, its CallState and a
 * MainCallHolder.CallHolder view, and BaseCallManager registers implementations with its holder
 * through addLifecycleCallback.
 */
package com.valsavo.android.voip.callmanager

interface CallLifecycleCallback<CALL : Call> {
    /**
     * All nine methods are abstract, so an implementation must override each one, even those it
     * ignores.
     */
    fun onEnded(call: CALL, state: CallState, callHolder: MainCallHolder<CALL>.CallHolder)
    fun onDeclined(call: CALL, state: CallState, callHolder: MainCallHolder<CALL>.CallHolder)
    fun onMissed(call: CALL, state: CallState, callHolder: MainCallHolder<CALL>.CallHolder)
    fun onStarted(call: CALL, state: CallState, callHolder: MainCallHolder<CALL>.CallHolder)
    fun onAccepted(call: CALL, state: CallState, callHolder: MainCallHolder<CALL>.CallHolder)
    fun onAdded(call: CALL, state: CallState, callHolder: MainCallHolder<CALL>.CallHolder)
    fun onActive(call: CALL, state: CallState, callHolder: MainCallHolder<CALL>.CallHolder)
    fun onStopped(call: CALL, state: CallState, callHolder: MainCallHolder<CALL>.CallHolder)
    fun onRemoved(call: CALL, state: CallState, callHolder: MainCallHolder<CALL>.CallHolder)
}
