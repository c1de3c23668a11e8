/*
 * Maps a tapped position in a color option list to a numeric level and passes it to the fragment's
 * view model.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.strings.R

internal class VideoColorSelectListener(
    private val videoColors: Array<String>,
    private val fragment: VideoSettingsFragment
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val selectedBrightnessColor = videoColors[position]
        // The label is matched against localized strings: soft gives 0, colourful gives 2, and
        // anything else gives 1.
        val brightnessInt = when (selectedBrightnessColor) {
            fragment.getString(R.string.color_soft) -> 0
            fragment.getString(R.string.color_colourful) -> 2
            else -> 1
        }
        fragment.viewModel.setVideoColor(brightnessInt)
    }

}
