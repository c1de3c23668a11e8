/*
 * Starts a live session by storing a new start-live job in the activity before connectLive, so a
 * later P2P_REJECT can cancel that job.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

class StartLiveCallback(
    private val activity: BaseYooseeActivity
) : () -> Unit {
    override fun invoke() {
        activity.startLiveJob = activity.createStartLiveJob()
        activity.connectLive()
    }
}
