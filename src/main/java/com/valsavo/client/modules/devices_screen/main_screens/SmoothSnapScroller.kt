package com.valsavo.client.modules.devices_screen.main_screens

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * LinearSmoothScroller that uses the given snap preference
 * for both horizontal and vertical scrolling.
 */
class SmoothSnapScroller(
    private val snapPreference: Int,
    context: Context,
) : LinearSmoothScroller(context) {

    /**
     * Expects a LinearSmoothScroller SNAP_TO_* constant. The value is passed through unchecked.
     */
    override fun getHorizontalSnapPreference(): Int {
        return snapPreference
    }

    override fun getVerticalSnapPreference(): Int {
        return snapPreference
    }
}
