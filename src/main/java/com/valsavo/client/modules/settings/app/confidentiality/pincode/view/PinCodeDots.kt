/*
 * Draws a left-to-right row of four dot views showing how many PIN digits are typed. Size, margin
 * and both drawables come from the PinCodeView styleable, with theme defaults. The dots are built
 * once in init, and updateDot then repaints a single dot per call by comparing the new count with
 * the stored one.
 */
package com.valsavo.client.modules.settings.app.confidentiality.pincode.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import com.valsavo.client.theme.R

@SuppressLint("CustomViewStyleable")
class PinCodeDots @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Count from the last updateDot call, used to tell an added digit from a removed one.
     */
    private var filledCount: Int = 0

    private var pinLength: Int = DEFAULT_PIN_LENGTH

    private var dotSize: Int = 0

    private var dotMargin: Int = 0

    @DrawableRes
    private var filledDotResId: Int = 0

    @DrawableRes
    private var emptyDotResId: Int = 0

    init {
        // Attributes are read by index: 0 is dot size, 3 is margin, 2 is the filled drawable and 1
        // is the empty drawable. Recycling in finally frees the TypedArray even if a read throws.
        val attrs = context.obtainStyledAttributes(attrs, R.styleable.PinCodeView)
        try {
            dotSize =
                attrs.getDimension(0, context.resources.getDimension(R.dimen.spacing_xl)).toInt()
            dotMargin =
                attrs.getDimension(3, context.resources.getDimension(R.dimen.spacing_xl)).toInt()
            filledDotResId =
                attrs.getResourceId(
                    2, com.valsavo.client.R.drawable.dot_enable
                )
            emptyDotResId =
                attrs.getResourceId(
                    1,
                    com.valsavo.client.R.drawable.dot_pin_empty
                )
        } finally {
            attrs.recycle()
        }
        addDots(context)
    }

    private fun setEmptyBackground(dot: View) {
        dot.setBackgroundResource(emptyDotResId)
    }

    private fun setFilledBackground(dot: View) {
        dot.setBackgroundResource(filledDotResId)
    }

    private fun addDots(context: Context) {
        // Layout direction is forced to left-to-right so the first digit always fills the leftmost
        // dot, even in right-to-left locales.
        ViewCompat.setLayoutDirection(this, ViewCompat.LAYOUT_DIRECTION_LTR)
        for (i in 0 until pinLength) {
            val dot = View(context)
            setEmptyBackground(dot)
            val params = LayoutParams(dotSize, dotSize)
            // Each dot gets dotMargin on both sides, so neighbouring dots sit 2 × dotMargin apart.
            params.setMargins(dotMargin, 0, dotMargin, 0)
            params.marginStart = dotMargin
            params.marginEnd = dotMargin
            dot.layoutParams = params
            addView(dot)
        }
    }

    companion object {
        private const val DEFAULT_PIN_LENGTH = 4
    }

    /**
     * Updates dots state i.e. filled/empty
     * @param size number of filled dots
     */
    fun updateDot(size: Int) {
        // Assumes the count moves by one step: going from 2 to 3 fills child 2, and going from 2
        // to 1 empties child 1. A size of zero or less clears every dot.
        if (size > 0) {
            val isAdding = size > filledCount
            when {
                isAdding -> setFilledBackground(getChildAt(size - 1))
                !isAdding -> setEmptyBackground(getChildAt(size))
            }
        } else {
            for (i in 0 until childCount) {
                setEmptyBackground(getChildAt(i))
            }
        }
        filledCount = if (size > 0) size else 0
    }

}
