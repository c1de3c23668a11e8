/*
 * Hangs a global layout listener on the activity's decor view, reads IME visibility from the root
 * window insets on each layout pass and calls the listener only when that value differs from the
 * last one. A lifecycle observer removes the layout listener in onDestroy.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.utils

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Reports whether the soft keyboard is shown: the listener gets each change of the state, until
 * [LifecycleOwner] is destroyed.
 */
object KeyboardVisibilityEvent {

    fun setEventListener(activity: Activity, lifecycleOwner: LifecycleOwner, listener: (Boolean) -> Unit) {
        val root: View = activity.window.decorView
        // Null before the first pass, so the first layout always reports, whether open or closed.
        var lastState: Boolean? = null
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Missing insets count as closed.
            val isOpen = ViewCompat.getRootWindowInsets(root)?.isVisible(WindowInsetsCompat.Type.ime()) == true
            if (isOpen != lastState) {
                lastState = isOpen
                listener(isOpen)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })
    }
}
