package com.valsavo.client.modules.devices_screen

import android.view.View
import com.valsavo.client.base.devices.ui.CameraUiDevice

/**
 * `(View, CameraUiDevice) -> Unit` bind callback for camera items; it does nothing.
 */
internal object CameraItemBoundCallback : (View, CameraUiDevice) -> Unit {
    override fun invoke(view: View, item: CameraUiDevice) = onCameraItemBound(view, item)

    /**
     * Both parameters are ignored, so binding a camera item has no effect.
     */
    private fun onCameraItemBound(@Suppress("UNUSED_PARAMETER") view: View, item: CameraUiDevice) {
        return
    }
}
