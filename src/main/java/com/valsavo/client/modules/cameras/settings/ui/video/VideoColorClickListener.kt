/*
 * Opens the video color dialog for the mode captured at construction, whichever view was clicked.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import android.view.View

internal class VideoColorClickListener(
    private val fragment: VideoSettingsFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.showVideoColorDialog(mode)
    }
}
