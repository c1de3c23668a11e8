/*
 * Draws a one-day ruler whose centre line shows currentTimeMillis, placing any moment at the
 * centre plus its offset from that time multiplied by pxPerMs. Drags and flings are turned from
 * pixels into milliseconds and passed to moveTime, which clamps the time to the day that starts at
 * dayStartMillis, redraws and reports seconds since that midnight. A fling runs on a Scroller, and
 * computeScroll reads its progress each frame against lastFlingX. Code moves the time with
 * scrollToTimeMillisecond and supplies bands with setTimePartList or setAlarmTimeSlot, and the
 * first slot of either list also sets the day.
 */
package com.valsavo.client.ui.view.ruler

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.Scroller
import java.util.Calendar
import java.util.Locale

/**
 * Horizontal ruler of one day with the current time under the fixed centre line. Recorded video
 * and alarm stretches are drawn as coloured bands. Dragging or flinging moves the time; the
 * listener hears onTimeChangeStart when a drag begins and onTimeChanged with the new time, in
 * seconds since the day's midnight, as the time moves. Times set from code (epoch milliseconds)
 * are not reported.
 */
class TimeRuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * onTimeChanged receives seconds since dayStartMillis, not milliseconds, so 01:30:00 arrives
     * as 5400.
     */
    interface OnTimeChangedListener {
        fun onTimeChangeStart()

        fun onTimeChanged(newTimeValue: Long)
    }

    var onTimeChangedListener: OnTimeChangedListener? = null

    private val density = resources.displayMetrics.density
    /**
     * Gradation lines are one dp wide.
     */
    private val gradationPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = GRADATION_COLOR
        strokeWidth = density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = GRADATION_COLOR
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
    }
    /**
     * One paint serves both band groups, and onDraw sets its colour before each group.
     */
    private val slotPaint = Paint()
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = INDICATOR_COLOR
        strokeWidth = 2 * density
    }
    /**
     * Drives flings only, because drags move the time directly.
     */
    private val scroller = Scroller(context)
    /**
     * Obtained on the first touch event and recycled on up or cancel.
     */
    private var velocityTracker: VelocityTracker? = null
    private var videoSlots: List<TimeSlot> = emptyList()
    private var alarmSlots: List<TimeSlot> = emptyList()
    private var videoColor = DEFAULT_VIDEO_COLOR
    private var alarmColor = DEFAULT_ALARM_COLOR
    /**
     * Midnight of the shown day in the device time zone, and the lower bound moveTime clamps to.
     */
    private var dayStartMillis = dayStart(System.currentTimeMillis())
    /**
     * Epoch milliseconds under the centre line.
     */
    private var currentTimeMillis = System.currentTimeMillis()
    private var lastX = 0f
    /**
     * Scroller x at the previous computeScroll, reset to 0 because each fling starts from x 0.
     */
    private var lastFlingX = 0
    /**
     * True from down until up or cancel, and it blocks code-driven scrolls.
     */
    private var touching = false

    /** Pixels per millisecond: VISIBLE_HOURS hours fill the width. */
    private val pxPerMs: Float
        get() = width.coerceAtLeast(1) / (VISIBLE_HOURS * HOUR_MS).toFloat()

    /**
     * Renamed on the JVM because the setter of the onTimeChangedListener property already has the
     * signature setOnTimeChangedListener(OnTimeChangedListener?).
     */
    @JvmName("setOnTimeChangedListenerOrNull")
    fun setOnTimeChangedListener(listener: OnTimeChangedListener?) {
        onTimeChangedListener = listener
    }

    /**
     * The first slot decides the day shown; an empty list clears the bands but keeps the current
     * day.
     */
    fun setTimePartList(slots: List<TimeSlot>) {
        videoSlots = slots
        slots.firstOrNull()?.let { dayStartMillis = it.dayStartMillis }
        invalidate()
    }

    /**
     * Same rule as setTimePartList, so whichever of the two last got a non-empty list sets the
     * day.
     */
    fun setAlarmTimeSlot(slots: List<TimeSlot>) {
        alarmSlots = slots
        slots.firstOrNull()?.let { dayStartMillis = it.dayStartMillis }
        invalidate()
    }

    fun setVideoBg(color: Int) {
        videoColor = color
        invalidate()
    }

    fun setAlarmBg(color: Int) {
        alarmColor = color
        invalidate()
    }

    /**
     * Stops a fling that is still moving the ruler.
     */
    fun stopVibrateSwipe() {
        scroller.forceFinished(true)
    }

    /**
     * Puts the time under the centre line. While the user holds the ruler the update is dropped,
     * unless isFullscan asks for it regardless.
     */
    fun scrollToTimeMillisecond(timeMillisecond: Long, isFullscan: Boolean, calendarShowing: Boolean) {
        // While a finger is down, code updates are dropped so the ruler does not jump under it,
        // unless isFullscan.
        if (touching && !isFullscan) return
        // A fling still running also wins over code updates unless isFullscan.
        if (!scroller.isFinished && !isFullscan) return
        scroller.forceFinished(true)
        currentTimeMillis = timeMillisecond
        // A time outside the current day moves the day to that time's midnight, while a time
        // inside it keeps the day set by the slots.
        if (timeMillisecond !in dayStartMillis until dayStartMillis + DAY_MS) dayStartMillis = dayStart(timeMillisecond)
        // Behind the calendar the ruler is not visible, so it is redrawn once it shows again.
        if (!calendarShowing) invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for 56 dp of height and takes the width the parent offers.
        val height = (DEFAULT_HEIGHT_DP * density).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val scale = pxPerMs
        // At width 720, pxPerMs is 720 / 7,200,000 = 0.0001, so a moment 30 minutes after the
        // centre time lands 180 px right of centre.
        fun xOf(time: Long) = centerX + (time - currentTimeMillis) * scale

        // Bands fill the lower 55 percent, under the gradations.
        val bandTop = height * 0.45f
        val bandBottom = height.toFloat()
        slotPaint.color = videoColor
        for (slot in videoSlots) canvas.drawRect(xOf(slot.startMillis), bandTop, xOf(slot.endMillis), bandBottom, slotPaint)
        slotPaint.color = alarmColor
        for (slot in alarmSlots) canvas.drawRect(xOf(slot.startMillis), bandTop, xOf(slot.endMillis), bandBottom, slotPaint)

        // Gradations every 10 minutes, longer ones with a label on each hour.
        val visibleHalf = (centerX / scale).toLong()
        val step = 10 * MINUTE_MS
        // Rounds the left-edge time down to a 10-minute mark counted from midnight, so a left edge
        // at 08:47 gives a first mark at 08:40.
        var mark = ((currentTimeMillis - visibleHalf - dayStartMillis) / step) * step + dayStartMillis
        // One extra step past the right edge lets a mark just outside the view still be drawn.
        val end = currentTimeMillis + visibleHalf + step
        while (mark <= end) {
            // Only marks within the day are drawn, the closing 24:00 mark included.
            if (mark in dayStartMillis..dayStartMillis + DAY_MS) {
                val x = xOf(mark)
                // For example, 02:00 is 7,200,000 ms after midnight, which leaves no remainder, so
                // it gets the long line and a label.
                val isHour = (mark - dayStartMillis) % HOUR_MS == 0L
                val length = if (isHour) height * 0.3f else height * 0.15f
                canvas.drawLine(x, 0f, x, length, gradationPaint)
                if (isHour) {
                    val hour = (mark - dayStartMillis) / HOUR_MS
                    // Locale.US keeps the digits ASCII whatever the device language is.
                    canvas.drawText(String.format(Locale.US, "%02d:00", hour), x, length + textPaint.textSize, textPaint)
                }
            }
            mark += step
        }
        // Drawn last so the centre line stays on top of the bands and marks.
        canvas.drawLine(centerX, 0f, centerX, height.toFloat(), indicatorPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled ruler does not consume touches, so they go on to the parent.
        if (!isEnabled) return false
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true)
                touching = true
                lastX = event.x
                // Keeps a scrolling parent from taking over the horizontal drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                onTimeChangedListener?.onTimeChangeStart()
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving the finger left gives a positive delta and moves time forward; 50 px at
                // 0.0001 px/ms is 500,000 ms, or 8 min 20 s.
                moveTime(((lastX - event.x) / pxPerMs).toLong())
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                // Velocity in pixels per second.
                tracker.computeCurrentVelocity(1000)
                val velocity = tracker.xVelocity.toInt()
                tracker.recycle()
                velocityTracker = null
                // A cancel never flings, and an up event flings only above 50 dp per second.
                if (event.actionMasked == MotionEvent.ACTION_UP && kotlin.math.abs(velocity) > MIN_FLING_VELOCITY * density) {
                    // The velocity is negated so that, as with a drag, a leftward fling moves time
                    // forward; the bounds are open because moveTime clamps to the day.
                    scroller.fling(0, 0, -velocity, 0, Int.MIN_VALUE, Int.MAX_VALUE, 0, 0)
                    lastFlingX = 0
                    // Starts the computeScroll cycle that applies the fling frame by frame.
                    postInvalidateOnAnimation()
                }
            }
        }
        return true
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            val x = scroller.currX
            // Converts the scroller distance since the last frame into milliseconds, so a 10 px
            // step at 0.0001 px/ms becomes 100,000 ms.
            moveTime(((x - lastFlingX) / pxPerMs).toLong())
            lastFlingX = x
            // Requests the next frame while the scroller still runs.
            postInvalidateOnAnimation()
        }
    }

    private fun moveTime(deltaMs: Long) {
        // A sub-millisecond move truncates to 0 and does nothing.
        if (deltaMs == 0L) return
        // The upper bound is the last millisecond of the day, so the time never reaches the next
        // midnight.
        val newTime = (currentTimeMillis + deltaMs).coerceIn(dayStartMillis, dayStartMillis + DAY_MS - 1)
        // At a day edge the clamped time is unchanged, so there is no redraw and no report.
        if (newTime == currentTimeMillis) return
        currentTimeMillis = newTime
        invalidate()
        // Seconds are truncated, so 1,999 ms after midnight is reported as 1.
        onTimeChangedListener?.onTimeChanged((newTime - dayStartMillis) / 1000)
    }

    /**
     * Uses the default Calendar, so midnight follows the device time zone.
     */
    private fun dayStart(time: Long): Long = Calendar.getInstance().run {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
    }

    companion object {
        private const val MINUTE_MS = 60_000L
        private const val HOUR_MS = 60 * MINUTE_MS
        private const val DAY_MS = 24 * HOUR_MS
        /**
         * Two hours span the full width.
         */
        private const val VISIBLE_HOURS = 2
        private const val DEFAULT_HEIGHT_DP = 56
        /**
         * In dp per second and scaled by density before it is compared.
         */
        private const val MIN_FLING_VELOCITY = 50
        private const val GRADATION_COLOR = 0xFF9E9E9E.toInt()
        private const val INDICATOR_COLOR = 0xFF1E88E5.toInt()
        private const val DEFAULT_VIDEO_COLOR = 0x661E88E5
        private const val DEFAULT_ALARM_COLOR = 0x99E53935.toInt()
    }
}
