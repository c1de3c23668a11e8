/*
 * One-shot layout listener that shows a tooltip balloon below the anchor once a layout pass has
 * run.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainActivity

import android.view.View
import android.view.ViewTreeObserver
import com.skydoves.balloon.showAlignBottom

internal class TooltipLayoutListener(
    private val anchor: View,
    private val activity: MainActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        anchor.showAlignBottom(MainActivity.createTooltipBalloon(activity), 0, 32)
        // Removing itself after the first callback keeps the balloon from being shown again on
        // later layout passes.
        anchor.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
