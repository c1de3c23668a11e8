/*
 * Shows or hides the seekbar thumb by setting its alpha to 255 or 0.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

internal fun INewCamActivity.applySeekBarThumb(show: Boolean) {
    if (show) {
        // mutate() gives this thumb its own drawable state before the alpha changes.
        binding.seekBar.thumb.mutate().alpha = 255
    } else {
        binding.seekBar.thumb.mutate().alpha = 0
    }
}
