/*
 * Wraps the call video view's surface in a weak reference; videoView must be non-null.
 */
package com.valsavo.client.modules.iot.calls.call

import android.view.Surface
import java.lang.ref.WeakReference

class SurfaceRefProvider(private val activity: CallActivity) {
    fun get(): WeakReference<Surface?> {
        return WeakReference(activity.videoView!!.surfaceView.holder?.surface)
    }
}
