/*
 * Sends analytics events through FlurryAgent; every method returns at once without logging when
 * isDev is true. Timed events started with isTimedEvent = true are closed with endTimedEvent under
 * the same name.
 */
package com.valsavo.client.repositories

import com.flurry.android.FlurryAgent
import com.valsavo.client.Constants

object AnalyticsRepository {
    /**
     * Read once from Constants.DEBUG when the object is first used.
     */
    val isDev = Constants.DEBUG

    fun logEventWithParams(
        eventName: String,
        params: Map<String, String>,
        isTimedEvent: Boolean = false
    ) {
        if (isDev) {
            return
        }
        FlurryAgent.logEvent(eventName, params, isTimedEvent)
    }

    fun logSimpleEvent(eventName: String, isTimedEvent: Boolean = false) {
        if (isDev) {
            return
        }
        FlurryAgent.logEvent(eventName, isTimedEvent)
    }

    fun endTimedEvent(eventName: String, params: Map<String, String>) {
        if (isDev) {
            return
        }
        FlurryAgent.endTimedEvent(eventName, params)
    }

    fun endTimedEvent(eventName: String) {
        if (isDev) {
            return
        }
        FlurryAgent.endTimedEvent(eventName)
    }
}
