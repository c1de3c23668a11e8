/*
 * Animates the calendar view's height between 0 and targetHeight, growing when down is true and
 * shrinking otherwise. In step with the height, it passes the controller a grow radius that moves
 * between 0 and twice targetGrowRadius.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.calendar

import android.view.animation.Animation
import android.view.animation.Transformation

class CollapsingAnimation(
    private val view: CompactCalendarView,
    private val compactCalendarController: CompactCalendarController,
    private val targetHeight: Int,
    private val targetGrowRadius: Int,
    private val down: Boolean
) : Animation() {

    override fun willChangeBounds(): Boolean {
        return true
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val newHeight: Int
        val radius: Float
        if (down) {
            newHeight = (targetHeight * interpolatedTime).toInt()
            // For example, halfway through with targetHeight 400 and targetGrowRadius 50, the
            // height is 200 and the radius is 50.
            radius = interpolatedTime * (targetGrowRadius * 2)
        } else {
            newHeight = (targetHeight * (1 - interpolatedTime)).toInt()
            radius = (1 - interpolatedTime) * (targetGrowRadius * 2)
        }

        compactCalendarController.setGrowProgress(radius)
        view.layoutParams.height = newHeight
        view.requestLayout()
    }
}
