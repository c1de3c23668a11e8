/*
 * Builds touch listeners that give a view a pressed look. On down they put a SRC_ATOP color filter
 * on a drawable, and on up or cancel they clear it. Only up calls performClick. Both listeners
 * return true for every event, so the view consumes the whole gesture.
 */
package com.valsavo.client.utils

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

// Returns a touch listener that tints an ImageView's drawable while pressed and clears the tint when released.
@JvmOverloads
fun imgPress(color: Int = 0x77EEDDFF): View.OnTouchListener {
    return View.OnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The cast throws if this listener is attached to a view that is not an ImageView.
                val imageView = view as ImageView
                // SRC_ATOP paints the color only over the drawable's opaque pixels. With the
                // default 0x77EEDDFF, alpha 0x77 leaves the tint partly see-through.
                imageView.drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    color,
                    BlendModeCompat.SRC_ATOP
                )
                imageView.invalidate()
            }

            MotionEvent.ACTION_UP -> {
                val imageView = view as ImageView
                imageView.drawable.clearColorFilter()
                imageView.invalidate()
                // The listener consumes the touch, so the click is fired here by hand, and a
                // cancelled gesture gets no click.
                view.performClick()
            }

            MotionEvent.ACTION_CANCEL -> {
                val imageView = view as ImageView
                imageView.drawable.clearColorFilter()
                imageView.invalidate()
            }

        }
        true
    }
}

// Returns a touch listener that tints a view's background while pressed and clears the tint when released.
@JvmOverloads
fun imgPressView(color: Int = 0x77EEDDFF): View.OnTouchListener {
    return View.OnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The view must have a background, since the filter is set on it directly.
                view.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    color,
                    BlendModeCompat.SRC_ATOP
                )
                view.invalidate()
            }

            MotionEvent.ACTION_UP -> {
                view.background.clearColorFilter()
                view.invalidate()
                view.performClick()
            }

            MotionEvent.ACTION_CANCEL -> {
                view.background.clearColorFilter()
                view.invalidate()
            }

        }
        true
    }
}
