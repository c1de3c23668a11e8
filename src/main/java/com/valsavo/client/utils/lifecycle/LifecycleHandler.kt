/*
 * Tracks app visibility by counting activity lifecycle callbacks in counters held in the companion
 * object. Every instance shares these counters, and they only change when the platform delivers
 * callbacks to a registered instance. The query functions compare pairs of counts. While an
 * activity sits between resume and pause, resumed exceeds paused. While an activity sits between
 * start and stop, started exceeds stopped.
 */
package com.valsavo.client.utils.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

class LifecycleHandler : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        // Counts saturate at Long.MAX_VALUE rather than wrapping to negative, so the comparisons
        // below stay meaningful.
        if (pausedCount < Long.MAX_VALUE) {
            pausedCount++
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (resumedCount < Long.MAX_VALUE) {
            resumedCount++
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        if (startedCount < Long.MAX_VALUE) {
            startedCount++
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (stoppedCount < Long.MAX_VALUE) {
            stoppedCount++
        }
    }

    companion object {
        private var resumedCount = 0L
        private var pausedCount = 0L
        private var startedCount = 0L
        private var stoppedCount = 0L
        val started: Long
            get() = startedCount

        fun isApplicationInForeground(): Boolean {
            return resumedCount > pausedCount
        }

        fun isApplicationVisible(): Boolean {
            // Example: A starts, B starts, A stops gives started 2 and stopped 1, so the app is
            // visible.
            return startedCount > stoppedCount
        }

        fun isApplicationInBackground(): Boolean {
            return started == stoppedCount
        }
    }
}
