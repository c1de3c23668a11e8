/*
 * Shows the seekbar, or removes it from layout with GONE, according to show.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import android.view.View

internal fun INewCamActivity.applySeekbar(show: Boolean) {
    val visibility: Int = if (show) View.VISIBLE else View.GONE
    binding.seekBar.visibility = visibility
}
