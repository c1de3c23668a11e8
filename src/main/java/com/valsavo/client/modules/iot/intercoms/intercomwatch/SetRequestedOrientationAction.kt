/*
 * When invoked, lets the activity rotate to any orientation the sensor reports.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.content.pm.ActivityInfo

class SetRequestedOrientationAction(
    private val activity: IntercomWatchActivity,
) : () -> Unit {
    override fun invoke() = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR.setOrientation()

    /**
     * The orientation constant is the receiver and is passed to the activity unchanged.
     */
    private fun Int.setOrientation() {
        activity.setRequestedOrientation(this)
    }
}
