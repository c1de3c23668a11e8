/*
 * Puts the camera screen into or takes it out of the connection-error state. On phones, the bottom
 * controls are swapped for an error panel whose summary depends on whether the network tracker
 * reports an active connection. On every device, the controls, the records page and the player's
 * error image and text are toggled.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import android.graphics.Color
import android.view.View

import com.valsavo.client.strings.R
import com.valsavo.client.utils.isTablet

internal fun INewCamActivity.applyErrorTimeOutConnection(show: Boolean, previewFileExists: Boolean) {
    if (show) {
        showVideoLoading(false)
        if (!this.isTablet()) {
            // These views are absent from some layouts
            binding.inewCamControls.bottomControls?.visibility = View.INVISIBLE
            binding.inewCamControls.speakLayout?.visibility = View.GONE
            binding.inewCamControls.errLayout?.visibility = View.VISIBLE
            // With an active connection, the camera itself is named as the thing to check. Without
            // one, the check_wifi_lte message is shown.
            if (presenter.getNetworkTracker().checkActiveConnection()) {
                binding.inewCamControls.textErrSummary?.setText(R.string.check_camera_connection)
            } else {
                binding.inewCamControls.textErrSummary?.setText(R.string.check_wifi_lte)
            }
        }
    } else {
        // Tablets skip these views in both branches, so only the shared views below change for
        // them.
        if (!this.isTablet()) {
            binding.inewCamControls.bottomControls?.visibility = View.VISIBLE
            binding.inewCamControls.speakLayout?.visibility = View.VISIBLE
            binding.inewCamControls.errLayout?.visibility = View.GONE
        }
    }

    // The controls and the records page take the opposite of show, while the error image and text
    // follow show.
    setControlsEnabled(!show)
    binding.pageRecords.visibility = if (!show) View.VISIBLE else View.GONE
    binding.inewCamPlayer.imgError.visibility = if (show) View.VISIBLE else View.GONE
    binding.inewCamPlayer.tvError.visibility = if (show) View.VISIBLE else View.GONE
    // The background is painted black only when no preview file exists. Otherwise it is left as it
    // was, and hiding the error never restores it.
    if (!previewFileExists) {
        binding.inewCamPlayer.background.setBackgroundColor(Color.BLACK)
    }
}
