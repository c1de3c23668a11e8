/*
 * Toggles motion recording on click, choosing the new value from the state captured when the
 * listener was built.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import android.view.View

internal class MotionToggleClickListener(
    private val enabled: Boolean,
    private val fragment: RecordSettingsFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (enabled) {
            fragment.viewModel.recordMotionEnabled(false)
        } else {
            fragment.viewModel.recordMotionEnabled(true)
            // Enabling motion also switches always-on recording off.
            fragment.viewModel.recordAlwaysEnabled(false)
        }
    }
}
