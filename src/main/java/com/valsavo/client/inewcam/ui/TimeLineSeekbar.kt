/*
 * A seek bar whose track shows recording status over time, drawn as a bitmap instead of a normal
 * progress drawable. `updateSeekBarColor` turns a string of status characters into one color
 * resource per slice, then `draw` paints the colored slices and a row of tick marks with time
 * labels into a screen-wide bitmap. That bitmap becomes the `progressDrawable`. The thumb is drawn
 * once, at construction, as a vertical line ending in a circle. Sizes in the companion are shared
 * by every instance, so `setTextSizeBig` enlarges labels in all of them.
 */
package com.valsavo.client.inewcam.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.valsavo.client.R
import com.valsavo.client.utils.AndroidUtils.dpToPx

class TimeLineSeekbar(context: Context, attrs: AttributeSet) :
        AppCompatSeekBar(context, attrs) {

    companion object {
        /**
         * Thirty intervals, so the loop from 0 to 30 draws 31 ticks, of which 0, 5, … 30 (seven)
         * are big.
         */
        private const val NUMBER_OF_TICKS: Float = 30F
        private const val TICK_THICKNESS: Float = 1F
        private var BOTTOM_PADDING_OF_LITTLE_TICK: Float = dpToPx(20).toFloat()
        private var BOTTOM_PADDING_OF_BIG_TICK: Float = dpToPx(30).toFloat()
        /**
         * Label baseline is 30dp + 5dp here, plus another 12dp added in `drawText`.
         */
        private var BOTTOM_PADDING_OF_TIME_TEXT: Float = BOTTOM_PADDING_OF_BIG_TICK + dpToPx(5)
        private var TIME_TEXT_SIZE: Int = 12
        private var HEIGHT_OF_VIEW: Int = dpToPx(62).toInt()
        private var WIDTH_THUMB_STROKE: Float = dpToPx(2).toFloat()
        private var CIRCLE_THUMB_RADIUS: Float = dpToPx(5).toFloat()

        /**
         * Status characters of the string passed to `updateSeekBarColor`; any character other than
         * '1' or '2' is drawn transparent.
         */
        const val NO_VIDEO_INDICATOR = '0'
        const val COMMON_VIDEO_INDICATOR = '1'
        const val ALERT_VIDEO_INDICATOR = '2'
    }

    private val mPaint = Paint()
    private lateinit var mWindowManager: WindowManager
    private lateinit var outMetrics: DisplayMetrics

    /**
     * 180 slices until `updateSeekBarColor` sets the count to the string length.
     */
    private var partNum = 180
    private var unitWidth: Float = 0.toFloat()
    private var screenWidth: Float = 0.toFloat()
    private var positions: CharArray = charArrayOf()
    private var startHour: String = ""
    /**
     * Holds color resource IDs, not color values; they are resolved when painted.
     */
    private var colors: IntArray = IntArray(0)

    init {
        mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        outMetrics = DisplayMetrics()
        partNum = 180
        positions = charArrayOf()
        startHour = "00"
        mWindowManager.defaultDisplay.getMetrics(outMetrics)
        screenWidth = outMetrics.widthPixels.toFloat()
        colors = IntArray(partNum)
        drawThumb()
    }

    /**
     * The track is a prebuilt bitmap, so the new size shows only when `draw` next runs.
     */
    fun setTextSizeBig() {
        TIME_TEXT_SIZE = 20
        invalidate()
    }

    @SuppressLint("ResourceType")
    fun updateSeekBarColor(paramString: String, startHour: String, landscape: Boolean) {
        // In landscape the display's height is used as the width. Everything is drawn across this
        // width rather than the view's own width.
        screenWidth = if (landscape) outMetrics.heightPixels.toFloat() else outMetrics.widthPixels.toFloat()
        this.startHour = startHour
        positions = paramString.toCharArray()
        // An empty string gives zero slices, so no background is painted, only ticks.
        partNum = positions.size
        colors = IntArray(partNum)
        val length = paramString.length

        for (i in 0 until length) {
            if (COMMON_VIDEO_INDICATOR == positions[i]) {
                colors[i] = R.color.timeline_slice_common_color
            } else if (ALERT_VIDEO_INDICATOR == positions[i]) {
                colors[i] = R.color.timeline_slice_alert_color
            } else {
                colors[i] = R.color.transparent
            }
        }
        draw()
    }

    private fun draw() {
        // For example, 1080px over 180 slices gives 6px per slice.
        unitWidth = screenWidth / partNum

        val seekbarHelperBitmap = Bitmap.createBitmap(
                screenWidth.toInt(), HEIGHT_OF_VIEW, Bitmap.Config.ARGB_4444
        )
        val canvas = Canvas(seekbarHelperBitmap)

        drawBackgroundVideoStatusColor(canvas)

        drawTicks(canvas)

        progressDrawable = BitmapDrawable(resources, seekbarHelperBitmap)
    }

    // Every fifth tick is drawn taller and, except at the edges, labelled with a time
    private fun drawTicks(canvas: Canvas) {
        this.mPaint.color = ContextCompat.getColor(context, R.color.timeline_tick_color)

        // For example, 1080px / 30 gives a tick every 36px.
        val tickWidth = this.screenWidth / NUMBER_OF_TICKS
        var stringHour: String
        var tickRightBound: Float

        for (i in 0..NUMBER_OF_TICKS.toInt()) {
            if (isBigTick(i)) {
                // Tick 0 gets a right bound of 1 so its 1px-wide bar starts at 0 rather than off
                // the canvas; the next line clamps the left bound for the same reason.
                tickRightBound = if (0 == i) 1f else tickWidth * i

                val tickLeftBound = (if (tickRightBound - TICK_THICKNESS < 0) 0f else (tickRightBound - TICK_THICKNESS))

                canvas.drawRect(tickLeftBound, 0f, tickRightBound, BOTTOM_PADDING_OF_BIG_TICK, mPaint)

                // The first and last big ticks get no label. Each tick is 2 units, so ticks 5, 10,
                // 15, 20 and 25 read ":10" through ":50" after `startHour`.
                if (i > 0 && i != NUMBER_OF_TICKS.toInt()) {
                    stringHour = "$startHour:" + (2 * i)
                    drawText(stringHour, tickLeftBound, canvas)
                }
            } else {
                tickRightBound = (tickWidth * i)
                canvas.drawRect(tickRightBound - TICK_THICKNESS, 0f, tickRightBound, BOTTOM_PADDING_OF_LITTLE_TICK, mPaint)
            }
        }
    }

    private fun isBigTick(i: Int): Boolean {
        return i % 5 == 0
    }

    private fun drawBackgroundVideoStatusColor(canvas: Canvas) {
        mPaint.style = Paint.Style.FILL

        for (i in 0 until partNum) {
            // Turns the stored resource ID into a color value.
            mPaint.color = resources.getColor(colors[i])
            canvas.drawRect(i * unitWidth, 0f, unitWidth * (i + 1), BOTTOM_PADDING_OF_LITTLE_TICK, mPaint)
        }
    }

    private fun drawThumb() {
        // A 10dp-wide strip the height of the view. The circle is centred 5dp from the bottom, and
        // the line runs from the top down to the circle's top edge at 10dp above the bottom.
        val thumbBitmap = Bitmap.createBitmap(dpToPx(10).toInt(), HEIGHT_OF_VIEW, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(thumbBitmap)
        val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        thumbPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        canvas.drawCircle(dpToPx(5).toFloat(), (HEIGHT_OF_VIEW - dpToPx(5)).toFloat(), CIRCLE_THUMB_RADIUS, thumbPaint)
        thumbPaint.style = Paint.Style.FILL
        thumbPaint.strokeWidth = WIDTH_THUMB_STROKE
        canvas.drawLine(dpToPx(5).toFloat(), 0f, dpToPx(5).toFloat(), (HEIGHT_OF_VIEW - dpToPx(10)).toFloat(), thumbPaint)
        thumb = BitmapDrawable(resources, thumbBitmap)
    }

    private fun drawText(startHour: String, leftPadding: Float, canvas: Canvas) {
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = dpToPx(TIME_TEXT_SIZE).toFloat()
        textPaint.typeface = ResourcesCompat.getFont(context, R.font.circe_regular)
        textPaint.style = Paint.Style.FILL
        textPaint.color = ContextCompat.getColor(context, R.color.timeline_tick_color)
        // Centres the label horizontally on the tick's left edge.
        canvas.drawText(startHour, leftPadding - (textPaint.measureText(startHour) / 2), BOTTOM_PADDING_OF_TIME_TEXT + dpToPx(12), textPaint)
    }
}
