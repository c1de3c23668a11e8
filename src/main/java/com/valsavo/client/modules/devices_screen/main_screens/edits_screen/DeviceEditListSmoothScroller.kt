/*
 * Smooth scroller whose horizontal and vertical snap preferences both return the value passed as
 * position.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class DeviceEditListSmoothScroller(
    private val position: Int,
    context: Context
) : LinearSmoothScroller(context) {
    /**
     * LinearSmoothScroller reads these as snap constants: -1 snaps to start, 0 to any, 1 to end.
     */
    override fun getHorizontalSnapPreference(): Int = position
    override fun getVerticalSnapPreference(): Int = position
}
