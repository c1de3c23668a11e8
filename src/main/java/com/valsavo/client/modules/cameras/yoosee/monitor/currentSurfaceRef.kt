/*
 * Wraps the p2pview holder's current surface weakly; with no holder, the reference holds null.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import android.view.Surface
import java.lang.ref.WeakReference

internal fun BaseYooseeActivity.currentSurfaceRef(): WeakReference<Surface> {
    return WeakReference(binding.p2pview.holder?.surface)
}
