/*
 * Maps a tapped position in a night-mode option list to a numeric mode and passes it to the
 * fragment's view model.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.strings.R

internal class NightModeSelectListener(
    private val nightMode: Array<String>,
    private val fragment: VideoSettingsFragment
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val selectedBrightnessMode = nightMode[position]
        // The comparison uses the displayed localized strings: the night label gives 0, the day
        // label gives 2, and any other label gives 1.
        val brightnessInt = when (selectedBrightnessMode) {
            fragment.getString(R.string.night_mode_connection_action) -> 0
            fragment.getString(R.string.day_mode_connection_action) -> 2
            else -> 1
        }
        fragment.viewModel.setNightMode(brightnessInt)
    }
}
