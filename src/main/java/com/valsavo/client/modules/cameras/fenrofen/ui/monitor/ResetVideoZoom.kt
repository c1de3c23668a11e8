/*
 * Undoes zoom: when scaleX exceeds 1, asks the view model for scale 1 and moves the video view
 * back to 0,0.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

class ResetVideoZoom(
    private val activity: FenrofenMonitorActivity,
) : () -> Unit {

    override fun invoke() {
        if (activity.videoSurfaceView.scaleX > 1f) {
            activity.viewModel.scalePlayer(1f)
            with(activity.videoSurfaceView) {
                x = 0f
                y = 0f
            }
        }
    }
}
