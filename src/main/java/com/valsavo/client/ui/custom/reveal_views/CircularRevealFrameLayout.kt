/*
 * Frame layout that gives its reveal manager a chance to change the canvas before each child is
 * drawn, and keeps that change from reaching any other child.
 */
package com.valsavo.client.ui.custom.reveal_views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.valsavo.client.ui.animations.reveal.circular.CircularRevealManager
import com.valsavo.client.ui.animations.reveal.circular.CircularRevealViewGroup

class CircularRevealFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), CircularRevealViewGroup {

    override var viewRevealManager = CircularRevealManager()

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        return try {
            canvas.save()
            // Kotlin's `and` does not short-circuit, so the child is drawn even when transform
            // returns false; the method returns true only if both calls return true.
            viewRevealManager.transform(canvas, child) and super.drawChild(canvas, child, drawingTime)
        } finally {
            // Restoring in finally undoes the manager's canvas change even if drawing throws.
            canvas.restore()
        }
    }
}
