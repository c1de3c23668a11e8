/*
 * Reads display sizes through the application-wide context, and adds click helpers that keep their
 * state in the view's tag. The first pair returns the longer and shorter side regardless of
 * rotation, using the display mode on API 23 and above and DisplayMetrics below that. The
 * "Effective" pair returns the current metrics, which follow orientation. Both click helpers
 * overwrite the tag with a Long, so the view's tag must not hold anything else.
 */
package com.valsavo.client.utils

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.valsavo.client.ValsavoApplication

/**
 * Returns the larger side. For example, a 1080x2400 display gives 2400 in either orientation.
 */
fun getScreenWidth(): Int {
    val display =
        (ValsavoApplication.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    var result: Int
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        result = display.mode.physicalHeight
        if (result < display.mode.physicalWidth) {
            result = display.mode.physicalWidth
        }
    } else {
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        result = metrics.heightPixels
        if (result < metrics.widthPixels) {
            result = metrics.widthPixels
        }
    }
    return result
}

/**
 * Returns the smaller side. The same 1080x2400 display gives 1080.
 */
fun getScreenHeight(): Int {
    val display =
        (ValsavoApplication.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    var result: Int
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        result = display.mode.physicalHeight
        if (result > display.mode.physicalWidth) {
            result = display.mode.physicalWidth
        }
    } else {
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        result = metrics.heightPixels
        if (result > metrics.widthPixels) {
            result = metrics.widthPixels
        }
    }
    return result
}

fun getScreenWidthEffective(): Int {
    val wm =
        ValsavoApplication.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val outMetrics = DisplayMetrics()
    // These metrics follow the current orientation, so width and height swap when the device
    // rotates.
    display.getMetrics(outMetrics)

    return outMetrics.widthPixels
}

fun getScreenHeightEffective(): Int {
    val wm =
        ValsavoApplication.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val outMetrics = DisplayMetrics()
    display.getMetrics(outMetrics)

    return outMetrics.heightPixels
}

fun getScreenAspect(): Float {
    // Uses the orientation-independent pair, so the result is always at least 1. For example, 2400
    // / 1080 ≈ 2.22.
    return getScreenWidth().toFloat() / getScreenHeight().toFloat()
}

fun View.clickWithDebounce(debounceTime: Long = 300L, action: (v: View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            // The tag holds the time until which further clicks are ignored
            if (tag == null || tag as Long <= System.currentTimeMillis()) {
                // The deadline is stored before the action runs, so a click during the action is
                // also ignored. For example, a click at t=1000 with the 300 ms default blocks
                // clicks until t=1300.
                tag = System.currentTimeMillis() + debounceTime
                action(v)
            }
        }
    })
}

/**
 * The tag counts clicks. The first click sets it from null to 0 and then to 1, clicks two to nine
 * raise it to 9, and the tenth click resets it to 0 and runs the action.
 */
fun View.setOnTenTimesClickListener(action: () -> Unit) {
    setOnClickListener {
        if (tag == null) {
            this.tag = 0L
        }
        if (tag != null && (this.tag as Long) < 9) {
            this.tag = this.tag as Long + 1
        } else {
            this.tag = 0L
            action.invoke()
        }
    }
}
