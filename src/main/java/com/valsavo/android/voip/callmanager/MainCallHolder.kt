/*
 * Tracks each call's lifecycle flags in a map and notifies registered lifecycle callbacks after
 * each change. Callers get a CallHolder from forTrigger. Each transition method on it checks that
 * the call is held, copies its CallState with one more flag set, stores it, then passes the new
 * state and the holder to the matching callback method. Transitions lock on the outer instance,
 * while the reads of activeCall and calls take no lock. Chain binds one call so that transitions
 * can be strung together.
 */
package com.valsavo.android.voip.callmanager

import com.valsavo.android.voip.callmanager.trigger.CallTrigger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Call holder for [CALL]
 * Store calls with states & trigger callbacks while call state changed
 */
class MainCallHolder<CALL : Call> {

    /**
     * Copy-on-write lets a callback add or remove callbacks while forEach is running. The running
     * loop keeps iterating the snapshot taken when it started.
     */
    private val callbacks: MutableList<CallLifecycleCallback<CALL>> = CopyOnWriteArrayList()
    /**
     * Keys rely on CALL's equals and hashCode. mutableMapOf keeps insertion order, so the
     * firstOrNull lookups pick the earliest added match. An entry exists only between add and
     * remove.
     */
    private val states: MutableMap<CALL, CallState> = mutableMapOf()

    /**
     * Duplicates are detected by equals and rejected with IllegalStateException.
     */
    internal fun addCallback(callback: CallLifecycleCallback<CALL>) {
        if (callbacks.contains(callback)) {
            error("This callback already added")
        }
        this.callbacks.add(callback)
    }

    /**
     * Nothing in this class clears isActive, so a call that was made active stays the active call
     * after stop or end until it is removed.
     */
    internal val activeCall: CALL?
        get() = states.entries.firstOrNull { (_, state) -> state.isActive }?.key

    internal val activeCallState: CallState?
        get() = states.entries.firstOrNull { (_, state) -> state.isActive }?.value

    /**
     * Returns a new holder on each call. Every holder shares this instance's states and callbacks.
     */
    internal fun forTrigger(trigger: CallTrigger<CALL>) = CallHolder(trigger.name)

    /**
     * Removing a callback that was never registered does nothing.
     */
    internal fun removeCallback(callback: CallLifecycleCallback<CALL>) {
        if (callbacks.contains(callback).not()) return
        this.callbacks.remove(callback)
    }

    /**
     * Call state holder interface. All change should be done in this scope
     */
    inner class CallHolder(val name: String) {

        val activeCall: CALL?
            get() = states.entries.firstOrNull { (_, state) -> state.isActive }?.key

        val activeCallState: CallState?
            get() = states.entries.firstOrNull { (_, state) -> state.isActive }?.value

        /**
         * Locking the outer instance serializes holders created by different forTrigger calls. The
         * lock is reentrant, so a callback may call another transition on the holder it receives,
         * and that call runs nested on the same thread.
         */
        fun add(call: CALL): CALL {
            synchronized(this@MainCallHolder) {
            // An equal call that is already held fails here, so the check below is never the one
            // that fires.
            if (states.containsKey(call)) error("Call already added. Don't change call values outside CallHolder")
            check(call !in states) { "Call already added." }
            states[call] =
                CallState(
                    isAdded = true
                )
            // Callbacks run while the lock is held, so a slow callback delays transitions
            // requested from other threads.
            callbacks.forEach {
                it.onAdded(call, states[call]!!, this)
            }
            return call
            }
        }

        /**
         * Only presence and a repeated accept are checked. Accept after end or decline is allowed.
         */
        fun accept(call: CALL): CALL {
            synchronized(this@MainCallHolder) {
            if (states.containsKey(call).not() || states[call] == null) {
                error("Call should be added before accept. Don't change call values outside CallHolder")
            }
            val state = states[call]!!
            check(state.isAccepted.not()) { "Call already accepted." }
            // copy keeps earlier flags, so they accumulate. For example, add followed by accept
            // leaves both isAdded and isAccepted true.
            states[call] =
                state.copy(
                    isAccepted = true
                )
            callbacks.forEach {
                it.onAccepted(call, states[call]!!, this)
            }
            return call
            }
        }

        /**
         * A second active on the same call throws. Another call being active already does not
         * block this one.
         */
        fun active(call: CALL): CALL {
            synchronized(this@MainCallHolder) {
            if (states.containsKey(call).not() || states[call] == null) {
                error("Call should be added before activate. Don't change call values outside CallHolder")
            }
            val state = states[call]!!
            check(state.isActive.not()) { "Call already active." }
            states[call] =
                state.copy(
                    isActive = true
                )
            callbacks.forEach {
                it.onActive(call, states[call]!!, this)
            }
            return call
            }
        }

        fun start(call: CALL): CALL {
            synchronized(this@MainCallHolder) {
            if (states.containsKey(call).not() || states[call] == null) {
                error("Call should be added before start. Don't change call values outside CallHolder")
            }
            val state = states[call]!!
            check(state.isStarted.not()) { "Call already started." }
            states[call] =
                state.copy(
                    isStarted = true
                )
            callbacks.forEach {
                it.onStarted(call, states[call]!!, this)
            }
            return call
            }
        }

        /**
         * Stop does not require start first. Only a repeated stop is rejected.
         */
        fun stop(call: CALL): CALL {
            synchronized(this@MainCallHolder) {
            if (states.containsKey(call).not() || states[call] == null) {
                error("Call should be added before stop. Don't change call values outside CallHolder")
            }
            val state = states[call]!!
            check(state.isStopped.not()) { "Call already stopped." }
            states[call] =
                state.copy(
                    isStopped = true
                )
            callbacks.forEach {
                it.onStopped(call, states[call]!!, this)
            }
            return call
            }
        }

        /**
         * The guard tests isEnded, not isDeclined. Declining twice passes, but decline after end
         * throws.
         */
        fun decline(call: CALL): CALL {
            synchronized(this@MainCallHolder) {
            if (states.containsKey(call).not() || states[call] == null) {
                error("Call should be added before decline. Don't change call values outside CallHolder")
            }
            val state = states[call]!!
            check(state.isEnded.not()) { "Call already ended." }
            states[call] =
                state.copy(
                    isDeclined = true
                )
            callbacks.forEach {
                it.onDeclined(call, states[call]!!, this)
            }
            return call
            }
        }

        /**
         * Miss has no ordering requirement beyond the call being held.
         */
        fun miss(call: CALL): CALL {
            synchronized(this@MainCallHolder) {
            if (states.containsKey(call).not() || states[call] == null) {
                error("Call should be added before miss. Don't change call values outside CallHolder")
            }
            val state = states[call]!!
            check(state.isMissed.not()) { "Call already missed." }
            states[call] =
                state.copy(
                    isMissed = true
                )
            callbacks.forEach {
                it.onMissed(call, states[call]!!, this)
            }
            return call
            }
        }

        /**
         * End after decline is allowed, and a second end throws.
         */
        fun end(call: CALL): CALL {
            synchronized(this@MainCallHolder) {
            if (states.containsKey(call).not() || states[call] == null) {
                error("Call should be added before end. Don't change call values outside CallHolder")
            }
            val state = states[call]!!
            check(state.isEnded.not()) { "Call already ended." }
            states[call] =
                state.copy(
                    isEnded = true
                )
            callbacks.forEach {
                it.onEnded(call, states[call]!!, this)
            }
            return call
            }
        }

        /**
         * The check below always passes once the guard above has run.
         */
        fun remove(call: CALL): CALL {
            synchronized(this@MainCallHolder) {
            if (states.containsKey(call).not() || states[call] == null) {
                error("Call should be added before remove. Don't change call values outside CallHolder")
            }
            val state = states[call]!!
            check(call in states) { "Call already removed." }
            states[call] =
                state.copy(
                    isRemoved = true
                )
            // Callbacks receive a state with isRemoved true while the call is still in the map, so
            // calls and activeCall still include it during onRemoved.
            callbacks.forEach {
                it.onRemoved(call, states[call]!!, this)
            }
            // After this, any transition on the call throws, and the same call may be added again.
            states.remove(call)
            return call
            }
        }

        /**
         * Return all held calls
         */
        val calls: List<CALL>
            get() = states.entries.map { (call, _) ->
                call
            }

        /**
         * The call is not checked here. The first transition reports a call that is not held.
         */
        fun chain(call: CALL) = Chain(call)

        /**
         * Throws NullPointerException when no call is active. activeCall is evaluated again for
         * the Chain, and these reads take no lock.
         */
        fun chainActive(): Chain {
            if (activeCall == null || activeCallState == null) throw NullPointerException("Active call or call state null")
            return Chain(activeCall!!)
        }

        /**
         * Each method forwards to the holder method of the same name and returns this, as in
         * chain(call).add().start().active(). A failing step throws and halts the rest. After
         * remove, the Chain still points at a call that is no longer held.
         */
        inner class Chain(private val call: CALL) {

            fun add(): Chain {
                add(call)
                return this
            }

            fun start(): Chain {
                start(call)
                return this
            }

            fun stop(): Chain {
                stop(call)
                return this
            }

            fun accept(): Chain {
                accept(call)
                return this
            }

            fun miss(): Chain {
                miss(call)
                return this
            }

            fun decline(): Chain {
                decline(call)
                return this
            }

            fun end(): Chain {
                end(call)
                return this
            }

            fun active(): Chain {
                active(call)
                return this
            }

            fun remove(): Chain {
                remove(call)
                return this
            }
        }
    }
}
