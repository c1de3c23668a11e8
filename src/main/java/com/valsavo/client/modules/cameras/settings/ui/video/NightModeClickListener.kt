/*
 * Click handler that opens the night mode dialog with the mode fixed at construction, but only
 * while the setting state holds a non-null value.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import android.view.View
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState

internal class NightModeClickListener(
    private val state: UiSettingState<*>,
    private val fragment: VideoSettingsFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        (state.valueState as Int?)?.let { fragment.showNightModeDialog(mode) }
    }
}
