/*
 * Keeps call state in one private MainCallHolder and runs CallTrigger objects against it in a
 * coroutine. The trigger method picks the Main or IO dispatcher from the trigger's marker
 * interface, gets a holder view with forTrigger, invokes the trigger and logs the outcome through
 * the optional logger. The register, trigger and setter methods return the manager itself, so
 * calls can be chained.
 */
package com.valsavo.android.voip.callmanager

import com.valsavo.android.voip.callmanager.log.CallManagerLogger
import com.valsavo.android.voip.callmanager.trigger.CallBackgroundTrigger
import com.valsavo.android.voip.callmanager.trigger.CallMainThreadTrigger
import com.valsavo.android.voip.callmanager.trigger.CallTrigger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseCallManager<CALL : Call> {

    private val holder = MainCallHolder<CALL>()

    internal var logger: CallManagerLogger? = null

    val activeCall: CALL? get() = holder.activeCall
    val activeCallState: CallState? get() = holder.activeCallState

    fun addLifecycleCallback(callback: CallLifecycleCallback<CALL>) = this.also {
        holder.addCallback(callback)
    }

    fun removeLifecycleCallback(callback: CallLifecycleCallback<CALL>) = this.also {
        holder.removeCallback(callback)
    }

    /**
     * Returns at once and the work runs later on GlobalScope, so two triggers issued one after the
     * other may run in either order.
     */
    fun trigger(trigger: CallTrigger<CALL>) = this.also {
        GlobalScope.launch {
            // A trigger that implements neither marker interface throws here, before the try, so
            // this error is not logged.
            val dispatcher: CoroutineDispatcher = when (trigger) {
                is CallMainThreadTrigger -> Dispatchers.Main
                is CallBackgroundTrigger -> Dispatchers.IO
                else -> throw IllegalArgumentException("Trigger must implements CallMainThreadTrigger or CallBackgroundTrigger")
            }
            withContext(dispatcher) {
                // Exceptions from forTrigger or from the trigger itself are caught and logged at
                // ERROR level.
                try {
                    val callHolder = holder.forTrigger(trigger)
                    trigger.invoke(callHolder)
                    logger?.log(
                        "Success trigger ${trigger.name} on dispatcher $dispatcher",
                        CallManagerLogger.Companion.Level.INFO
                    )
                } catch (e: Exception) {
                    logger?.log(
                        "Error trigger ${trigger.name} on dispatcher $dispatcher",
                        CallManagerLogger.Companion.Level.ERROR,
                        null,
                        e
                    )
                }
            }
        }
    }

    fun setLogger(logger: CallManagerLogger?) = this.also {
        this.logger = logger
    }
}
