/*
 * Resets the player screen for a restart: the progress indicator is always shown, and once a
 * preview has been shown, the RTSP error is hidden and the preview image sits over a fully
 * transparent stream view.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.view.View
import androidx.core.view.isVisible

internal fun IntercomWatchActivity.restartPlayerUi() {
    binding.progress.isVisible = true
    if (previewShown) {
        binding.rtspError.visibility = View.GONE
        binding.rtspView.alpha = 0.0f
        binding.preview.alpha = 1.0f
    }
}
