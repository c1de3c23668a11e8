/*
 * Handles a tap on the continuous-recording toggle by asking the fragment's view model to flip it,
 * starting from the state captured when the listener was built.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import android.view.View
import com.valsavo.client.base.devices.CameraUIConverter

internal class RecordAlwaysClickListener(
    private val checked: Boolean, private val fragment: RecordSettingsFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A plain flip, except when switching on for a Gaozhi camera: the else branch runs only
        // when checked is false and the type is Gaozhi.
        if (checked || fragment.cameraType !is CameraUIConverter.CameraType.Gaozhi) {
            fragment.viewModel.recordAlwaysEnabled(!checked)
        } else {
            // Gaozhi cameras: turning on continuous recording turns off motion recording
            fragment.viewModel.recordAlwaysEnabled(true)
            fragment.viewModel.recordMotionEnabled(false)
        }
    }
}
