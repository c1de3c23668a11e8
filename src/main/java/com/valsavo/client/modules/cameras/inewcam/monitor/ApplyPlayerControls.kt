/*
 * Sets the player overlay from five flags. The controls follow show, the quality icon and bottom
 * shadow need show and online, the full shadow covers loading or offline controls, and the seekbar
 * depends on fullscreen.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import android.view.View

internal fun INewCamActivity.applyPlayerControls(
    show: Boolean,
    online: Boolean,
    loading: Boolean,
    fullscreen: Boolean,
    record: Boolean,
) {
    if (show) {
        with(binding.inewCamPlayer) {
            videoControls.visibility = View.VISIBLE
            // The quality icon is only updated when the controls are shown, so it keeps its old
            // visibility while they are hidden.
            icQualityCurrent.visibility = if (online) View.VISIBLE else View.GONE
        }
    } else {
        with(binding.inewCamPlayer) {
            videoControls.visibility = View.GONE
        }
    }

    if (show && online) {
        with(binding.inewCamPlayer) {
            bottomShadowed.visibility = View.VISIBLE
        }
    } else {
        with(binding.inewCamPlayer) {
            bottomShadowed.visibility = View.GONE
        }
    }

    // For example, loading=true shows the full shadow whatever show is. show=true with
    // online=false also shows it.
    if (loading || (show && !online)) {
        with(binding.inewCamPlayer) {
            fullShadowed.visibility = View.VISIBLE
        }
    } else {
        with(binding.inewCamPlayer) {
            fullShadowed.visibility = View.GONE
        }
    }

    // In fullscreen the seekbar needs both show and record. Otherwise record alone decides, so
    // record=true with show=false shows it only outside fullscreen.
    showSeekbar(if (fullscreen) show && record else record)
}
