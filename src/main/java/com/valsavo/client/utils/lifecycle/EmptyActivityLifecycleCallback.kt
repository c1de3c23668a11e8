/*
 * Implements every ActivityLifecycleCallbacks method as a no-op.
 */
package com.valsavo.client.utils.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Subclasses extend this and override only the callbacks they care about, instead of writing out
 * all seven methods.
 */
abstract class EmptyActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
