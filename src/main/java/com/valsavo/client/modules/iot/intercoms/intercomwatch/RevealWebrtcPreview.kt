/*
 * Starts the presenter's video stream, crossfades between the WebRTC surface and the preview, and
 * hides the progress bar.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.view.View

import com.valsavo.client.utils.crossfade

fun IntercomWatchActivity.revealWebrtcPreview() {
    presenter.videoStreamStart()
    crossfade(binding.surfaceWebrtc, binding.preview)
    binding.progress.visibility = View.GONE
}
