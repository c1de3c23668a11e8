/*
 * Calls crossfade with the WebRTC surface and preview views, then hides the progress indicator.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import android.view.View
import com.valsavo.client.utils.crossfade

private suspend fun IOTCameraWatchActivity.crossfadePreview() {
    crossfade(binding.surfaceWebrtc, binding.preview)
    binding.progress.visibility = View.GONE
}
