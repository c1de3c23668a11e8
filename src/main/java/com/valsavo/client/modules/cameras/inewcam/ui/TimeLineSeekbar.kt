/*
 * Draws a seek bar whose track is a bitmap timeline: one colored slice per character of an
 * indicator string, with 31 tick marks and hour labels over the slices. The init block reads the
 * display metrics, sets a default of 180 slices, and builds the thumb bitmap. No track is drawn
 * until updateSeekBarColor runs. That method sets the width and the slice colors, and then
 * buildProgressDrawable draws the slices first and the ticks second. The pixel sizes live in the
 * companion object, so every instance shares them.
 */
package com.valsavo.client.modules.cameras.inewcam.ui

import android.content.Context
import android.graphics.Bitmap.Config.ARGB_4444
import android.graphics.Bitmap.createBitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.res.ResourcesCompat.getFont
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.theme.R
import com.valsavo.client.theme.ThemeColorsRepository.primaryColorContext
import com.valsavo.client.utils.AndroidUtils.px
import com.valsavo.client.utils.AndroidUtils.pxf

class TimeLineSeekbar(context: Context, attrs: AttributeSet) :
    androidx.appcompat.widget.AppCompatSeekBar(context, attrs) {
    private val paint: Paint
    private val windowManager: WindowManager
    private val displayMetrics: DisplayMetrics
    private var timelineWidth: Float
    private var indicators: CharArray
    private var sliceCount: Int
    private var sliceWidth = 0f
    private var sliceColors: IntArray
    private var startHour: String

    /**
     * This assigns the companion textSize, which every instance shares. Labels are baked into the
     * track bitmap, so the new size appears only after the next updateSeekBarColor.
     */
    fun setTextSizeBig() {
        textSize = context.pxf(R.dimen.text_size_large_medium)
        invalidate()
    }

    private fun buildThumb() {
        // The thumb is medium_small_padding wide and thumbHeight tall. It holds a circle centered
        // spacing_sm from the left edge and spacing_sm above the bottom, plus a vertical line from
        // the top down to the circle's center.
        val thumb = createBitmap(
            context.px(R.dimen.medium_small_padding
            ), thumbHeight.toInt(), ARGB_4444
        )
        val thumbCanvas = Canvas(thumb)
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.color = primaryColorContext(context)
        thumbCanvas.drawCircle(
            context.pxf(R.dimen.spacing_sm),
            thumbHeight - context.pxf(R.dimen.spacing_sm),
            thumbRadius,
            p
        )
        p.style = Paint.Style.FILL
        p.strokeWidth = strokeWidth
        thumbCanvas.drawLine(
            context.pxf(R.dimen.spacing_sm),
            0f, context.pxf(R.dimen.spacing_sm),
            thumbHeight - context.pxf(R.dimen.spacing_sm),
            p
        )
        setThumb(BitmapDrawable(resources, thumb))
    }

    /**
     * Slice i spans from i*sliceWidth to (i+1)*sliceWidth, from the top down to barHeight.
     * sliceColors must hold at least sliceCount color resource ids.
     */
    private fun drawSlices(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        for (i in 0 until sliceCount) {
            paint.color = getColor(context, sliceColors[i])
            canvas.drawRect(
                i * sliceWidth,
                0f,
                (i + 1) * sliceWidth,
                barHeight,
                paint
            )
        }
    }

    private fun buildProgressDrawable() {
        // For example, a width of 1080 px and 180 slices give slices 6 px wide. An empty indicator
        // string makes sliceCount 0, so the division yields Infinity and drawSlices draws nothing.
        sliceWidth = timelineWidth / sliceCount
        val bitmap =
            createBitmap(timelineWidth.toInt(), thumbHeight.toInt(), ARGB_4444)
        val canvas = Canvas(bitmap)
        drawSlices(canvas)
        drawTicks(canvas)
        setProgressDrawable(BitmapDrawable(resources, bitmap))
    }

    // Major ticks are taller and, except at both ends, carry a label.
    private fun drawTicks(canvas: Canvas) {
        paint.color = getColor(context, R.color.timeline_ticks)
        // With a width of 1080 px, ticks are 36 px apart. The inclusive range runs 31 times, so
        // both ends get a tick.
        val tickSlice: Float = timelineWidth / NUMBER_OF_TICKS
        for (i in 0 .. NUMBER_OF_TICKS.toInt()) {
            var left: Float
            val top = 0f
            if(isMajorTick(i)) {
                // The first tick's right edge is moved to 1 px so that its 1-px rect stays inside
                // the bitmap. The clamp below keeps left from going negative.
                val middle = if (i==0) 1f else i*tickSlice
                left = middle - TICK_THICKNESS
                if (left < 0) left = 0f
                canvas.drawRect(
                    left, top,
                    middle, tickHeight, paint)
                if (i > 0 && i != NUMBER_OF_TICKS.toInt())
                    // The label is startHour, a colon, then i*2. For example, startHour "14" at
                    // i=5 gives "14:10", and the labels run from i=5 to i=25.
                    drawHourLabel("$startHour:${i*2}", left, canvas)
            } else {
                // Minor ticks are only barHeight tall. They never occur at i=0, so left is never
                // negative here.
                left = i*tickSlice - TICK_THICKNESS
                canvas.drawRect(
                    left, top,
                    i*tickSlice, barHeight, paint)
            }
        }
    }

    private fun drawHourLabel(text: String, x: Float, canvas: Canvas) {
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.style = Paint.Style.FILL
        p.textSize = textSize
        p.typeface = getFont(context, R.font.circe_regular_family)

        p.color = getColor(context, R.color.timeline_ticks)
        // The text is centered on x by subtracting half its measured width. The baseline sits
        // spacing_lg below textBaseline, which is already below the major ticks.
        canvas.drawText(text, x - p.measureText(text) / 2,
            textBaseline + context.pxf(R.dimen.spacing_lg), p)
    }

    /**
     * Each character of paramString maps to one slice: '1' is common, '2' is alert, and any other
     * character, '0' included, is transparent. The width is taken from the metrics captured at
     * construction, using heightPixels in landscape.
     */
    fun updateSeekBarColor(paramString: String, startHour: String, landscape: Boolean) {
        timelineWidth = if (landscape) {
            displayMetrics.heightPixels.toFloat()
        } else {
            displayMetrics.widthPixels.toFloat()
        }
        this.startHour = startHour
        indicators = paramString.toCharArray()
        sliceCount = indicators.size
        sliceColors = IntArray(sliceCount)
        val j = paramString.length
        for (i in 0 until j) {
            if (COMMON_VIDEO_INDICATOR == indicators[i]) {
                sliceColors[i] = R.color.timeline_slice_common_color
            } else if (ALERT_VIDEO_INDICATOR == indicators[i]) {
                sliceColors[i] = R.color.timeline_slice_alert_color
            } else {
                sliceColors[i] = android.R.color.transparent
            }
        }
        buildProgressDrawable()
    }

    private fun isMajorTick(i: Int) = i % 5 == 0

    companion object {
        private const val TICK_THICKNESS = 1f
        private const val NUMBER_OF_TICKS = 30f
        const val NO_VIDEO_INDICATOR = '0'
        const val COMMON_VIDEO_INDICATOR = '1'
        const val ALERT_VIDEO_INDICATOR = '2'
        /**
         * These sizes are read once from the application context when the class loads.
         */
        private var barHeight = ValsavoApplication.context.pxf(R.dimen.pre_big_padding)
        private var tickHeight = ValsavoApplication.context.pxf(R.dimen.simple_big_padding)
        private var textBaseline = tickHeight + ValsavoApplication.context.pxf(R.dimen.spacing_sm)
        private var textSize = ValsavoApplication.context.pxf(R.dimen.text_size_micro)
        private var thumbHeight = ValsavoApplication.context.pxf(R.dimen.quadruple_padding)
        private var strokeWidth = ValsavoApplication.context.pxf(R.dimen.spacing_xxs)
        private var thumbRadius = ValsavoApplication.context.pxf(R.dimen.spacing_sm)
    }

    init {
        paint = Paint()
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        displayMetrics = DisplayMetrics()
        indicators = CharArray(0)
        sliceCount = 60 * 3
        startHour = "00"
        sliceColors = IntArray(sliceCount)
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        timelineWidth = displayMetrics.widthPixels.toFloat()
        // This depends on the companion sizes thumbHeight, thumbRadius and strokeWidth.
        buildThumb()
    }
}
