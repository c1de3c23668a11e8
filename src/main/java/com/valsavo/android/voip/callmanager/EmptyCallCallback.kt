/*
 * Gives lifecycle listeners a base where every listed callback does nothing and returns Unit, so a
 * subclass overrides only the stages it reacts to.
 */
package com.valsavo.android.voip.callmanager

/**
 * Abstract with no abstract members, so it can only be used through a subclass.
 */
abstract class EmptyCallCallback<CALL : Call> : CallLifecycleCallback<CALL> {

    /**
     * Each hook receives the call, a CallState, and the inner CallHolder of a MainCallHolder with
     * the same CALL type.
     */
    override fun onAdded(call: CALL, state: CallState, callHolder: MainCallHolder<CALL>.CallHolder) = Unit

    override fun onActive(call: CALL, state: CallState, callHolder: MainCallHolder<CALL>.CallHolder) = Unit

    override fun onStarted(call: CALL, state: CallState, callHolder: MainCallHolder<CALL>.CallHolder) = Unit

    override fun onAccepted(call: CALL, state: CallState, callHolder: MainCallHolder<CALL>.CallHolder) = Unit

    override fun onDeclined(call: CALL, state: CallState, callHolder: MainCallHolder<CALL>.CallHolder) = Unit

    override fun onMissed(call: CALL, state: CallState, callHolder: MainCallHolder<CALL>.CallHolder) = Unit

    override fun onStopped(call: CALL, state: CallState, callHolder: MainCallHolder<CALL>.CallHolder) = Unit

    override fun onEnded(call: CALL, state: CallState, callHolder: MainCallHolder<CALL>.CallHolder) = Unit

    override fun onRemoved(call: CALL, state: CallState, callHolder: MainCallHolder<CALL>.CallHolder) = Unit
}
