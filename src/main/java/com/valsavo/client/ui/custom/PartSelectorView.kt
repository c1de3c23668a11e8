/*
 * Draws a row of equal rounded segments and lets the user pick one by touching or dragging. A
 * touch maps its x coordinate to a 1-based part number and stores it as progress. It then notifies
 * the listener and redraws. onDraw fills the segments before progress and outlines the rest.
 * Corner radius and bar height come from XML attributes read once at construction. setProgress and
 * changeNumberOfParts change the state from code and both redraw.
 */
package com.valsavo.client.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.valsavo.client.theme.R
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.utils.AndroidUtils

class PartSelectorView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    private var partChangeListener: OnChangeSelectedPartListener? = null
    /**
     * Holds the 1-based selection: a value of N fills the first N segments, and 0 draws nothing.
     */
    private var progress = 1
    private var spacing = AndroidUtils.pxf(context, R.dimen.spacing_xs)
    private var numberOfParts = 5
    private val paint: Paint = Paint().apply { isAntiAlias = true }
    private val rect = RectF()
    private var cornerRadius = 0f
    private var barHeight = 0
    private var color = 0
    private var inactiveColor = 0

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.PartSelectorView).apply {
            cornerRadius =
                getDimension(R.styleable.PartSelectorView_partCornerRadius, AndroidUtils.pxf(context, R.dimen.spacing_lg))
            barHeight =
                getDimension(R.styleable.PartSelectorView_partHeight, AndroidUtils.pxf(context, R.dimen.spacing_lg)).toInt()
            color = getColor(R.styleable.PartSelectorView_activeColor, Color.BLUE)
            inactiveColor = getColor(R.styleable.PartSelectorView_inactiveBorderColor, Color.GRAY)
            recycle()
        }
    }


    private fun getPart(x: Float): Int {
        // Hit zones split the whole width evenly and ignore spacing, and integer division leaves
        // the leftover pixels to the fallback. With width 500 and 5 parts: x 250 gives 3, x 100
        // gives 1 because the first match wins on a shared edge, x -10 gives 1, and x 520 gives 5.
        // numberOfParts must be positive.
        val partWidth = (width / numberOfParts).toFloat()
        for (i in 1..numberOfParts) {
            if (x.coerceIn((i - 1) * partWidth, i * partWidth) == x) {
                return i
            }
        }
        if (x < partWidth) {
            return 1
        }
        return numberOfParts
    }

    private fun setPaintSettingForPart(indexOfPart: Int) {
        when {
            // indexOfPart is 0-based, so every part at or beyond progress is drawn as a thin
            // outline.
            progress <= indexOfPart -> {
                paint.color =
                    ContextCompat.getColor(context, R.color.itemColorStrokeNewAzure)
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = AndroidUtils.pxf(context, R.dimen.spacing_xxxs)
            }
            progress > indexOfPart -> {
                // Filled parts grow more opaque along the row. With 5 parts the alpha is 100 + 30
                // * index, giving 100, 130, 160 and so on. Because division comes first, the step
                // becomes 0 above 150 parts.
                paint.color =
                    ColorUtils.setAlphaComponent(
                        ThemeColorsRepository.primaryColorContext(context),
                        100 +
                                150 / numberOfParts * indexOfPart
                    )
                paint.style = Paint.Style.FILL
                paint.strokeWidth = 0f
            }
        }
    }

    fun changeNumberOfParts(number: Int) {
        numberOfParts = number
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (progress == 0) return
        // These centre a bar of barHeight vertically using integer halves. For example, height 100
        // and barHeight 20 give 60 and 40.
        val fromY = height.toFloat() - (height / 2 -
                barHeight / 2)
        val toY = height.toFloat() - (height / 2 +
                barHeight / 2)
        // One spacing gap sits before every part, plus one more after the last part.
        val partWidth = (width - (numberOfParts + 1) * spacing) / numberOfParts
        for (i in 0 until numberOfParts) {
            setPaintSettingForPart(i)
            // Half the stroke is inset on each side, so an outline stays inside its slot. For
            // example, width 560, 5 parts and spacing 10 give partWidth 100: part 0 spans 10..110
            // and part 1 spans 120..220.
            val border = paint.strokeWidth / 2
            rect.set(
                i * partWidth + (spacing * (i + 1)) + border,
                fromY - border,
                width.toFloat() - spacing * (numberOfParts - i) - (numberOfParts - (i + 1)) * partWidth -
                        border,
                toY + border
            )
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (isEnabled) {
                    // Stops the parent from taking over the gesture, so dragging across parts
                    // keeps updating the selection. The listener fires on every move, even when
                    // the part is unchanged.
                    parent.requestDisallowInterceptTouchEvent(true)
                    progress = getPart(event.x)
                    partChangeListener?.apply {
                        onPartChangeListener(progress)
                    }
                    invalidate()
                }
                // DOWN and MOVE are consumed even while the view is disabled; every other action
                // returns false.
                return true
            }
        }
        return false
    }

    fun setOnPartChangeListener(onChangeSelectedPartListener: (Int) -> Unit) {
        this.partChangeListener = object : OnChangeSelectedPartListener {
            override fun onPartChangeListener(part: Int) {
                onChangeSelectedPartListener.invoke(part)
            }
        }
    }

    /**
     * Sets the selection from code without notifying the listener.
     */
    fun setProgress(value: Int) {
        progress = value
        invalidate()
    }

    fun getNumberOfParts(): Int {
        return numberOfParts
    }

    interface OnChangeSelectedPartListener {
        fun onPartChangeListener(part: Int)
    }
}
