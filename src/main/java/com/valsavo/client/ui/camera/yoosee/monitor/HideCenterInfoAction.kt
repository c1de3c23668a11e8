/*
 * When invoked, hides the center_info layout with GONE, so it takes no space, and does nothing if
 * that view is absent.
 */
package com.valsavo.client.ui.camera.yoosee.monitor

import android.view.View
import android.widget.RelativeLayout
import com.valsavo.client.R
import com.valsavo.client.modules.cameras.yoosee.monitor.BaseYooseeActivity

internal class HideCenterInfoAction(private val activity: BaseYooseeActivity) : () -> Unit {

    override fun invoke() {
        activity.findViewById<RelativeLayout>(R.id.center_info)?.visibility = View.GONE
    }

}
