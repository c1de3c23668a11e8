/*
 * Frame layout that draws each child through its rectangular reveal manager, which may change the
 * canvas state for that one child only.
 */
package com.valsavo.client.ui.custom.reveal_views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.valsavo.client.ui.animations.reveal.rectangular.RectangularRevealManager
import com.valsavo.client.ui.animations.reveal.rectangular.RectangularRevealViewGroup

class RectangularRevealFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), RectangularRevealViewGroup {

    override var rectangularRevealManager = RectangularRevealManager()

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // The canvas is saved before the manager touches it, so whatever it changes is limited to
        // this child and restored afterwards.
        return try {
            canvas.save()
            // `and` evaluates both sides, so super.drawChild always runs; the result is false if
            // either call returns false.
            rectangularRevealManager.transform(canvas, child) and super.drawChild(canvas, child, drawingTime)
        } finally {
            canvas.restore()
        }
    }
}
