/*
 * Undoes a zoom by restoring scale 1 and moving the surface back to the origin.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

class ZoomResetAction(private val tablet: FenrofenMonitorActivityTablet) : () -> Unit {

    override fun invoke() {
        // Nothing happens at scale 1 or below, so the surface position is kept.
        if (tablet.videoSurfaceView.scaleX > 1f) {
            tablet.viewModel.scalePlayer(1f)
            tablet.videoSurfaceView.x = 0f
            tablet.videoSurfaceView.y = 0f
        }
    }
}
