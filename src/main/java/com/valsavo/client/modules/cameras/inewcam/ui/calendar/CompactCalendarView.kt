package com.valsavo.client.modules.cameras.inewcam.ui.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.valsavo.client.modules.cameras.inewcam.ui.calendar.domain.Event
import java.util.Date
import kotlin.math.abs

/**
 * Month calendar that marks days with events. A tap on a day selects it and reports it with
 * onDayClick; a horizontal swipe (unless month scrolling is off) or scrollLeft/scrollRight shows
 * the previous or next month and reports its first day with onMonthScroll.
 */
class CompactCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface CompactCalendarViewListener {
        fun onDayClick(dateClicked: Date?)

        fun onMonthScroll(firstDayOfNewMonth: Date?)
    }

    private val controller = CompactCalendarController(resources.displayMetrics.density)
    private var listener: CompactCalendarViewListener? = null
    private var scrollMonthEnabled = true
    private val textColor = themeColor(android.R.attr.textColorPrimary, DEFAULT_TEXT_COLOR)
    private val otherMonthTextColor = themeColor(android.R.attr.textColorSecondary, DEFAULT_OTHER_TEXT_COLOR)
    private val accentColor = themeColor(android.R.attr.colorAccent, DEFAULT_ACCENT_COLOR)

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val date = controller.dayAt(e.x, e.y, width, height) ?: return false
            controller.selectDate(date)
            invalidate()
            listener?.onDayClick(date)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (!scrollMonthEnabled || e1 == null) return false
            val dx = e2.x - e1.x
            if (abs(dx) < abs(e2.y - e1.y) || abs(dx) < width / 8f) return false
            if (dx < 0) scrollRight() else scrollLeft()
            return true
        }
    })

    fun setListener(listener: CompactCalendarViewListener?) {
        this.listener = listener
    }

    fun setEventIndicatorStyle(style: Int) {
        controller.eventIndicatorStyle = style
        invalidate()
    }

    fun displayOtherMonthDays(display: Boolean) {
        controller.displayOtherMonthDays = display
        invalidate()
    }

    fun shouldSelectFirstDayOfMonthOnScroll(select: Boolean) {
        controller.selectFirstDayOfMonthOnScroll = select
    }

    fun shouldScrollMonth(enabled: Boolean) {
        scrollMonthEnabled = enabled
    }

    fun scrollRight() = scrollMonth(1)

    fun scrollLeft() = scrollMonth(-1)

    fun selectDate(date: Date?) {
        controller.selectDate(date)
        invalidate()
    }

    fun addEvents(events: List<Event>) {
        controller.addEvents(events)
        invalidate()
    }

    fun removeAllEvents() {
        controller.removeAllEvents()
        invalidate()
    }

    private fun scrollMonth(delta: Int) {
        controller.scrollMonth(delta)
        invalidate()
        listener?.onMonthScroll(controller.firstDayOfCurrentMonth)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // Seven rows (header and six weeks) of roughly square cells.
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        controller.draw(canvas, width, height, textColor, otherMonthTextColor, accentColor)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)

    private fun themeColor(attr: Int, fallback: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return fallback
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) return value.data
        return if (value.resourceId != 0) context.getColorStateList(value.resourceId).defaultColor else fallback
    }

    companion object {
        private const val DEFAULT_TEXT_COLOR = 0xFF212121.toInt()
        private const val DEFAULT_OTHER_TEXT_COLOR = 0xFF9E9E9E.toInt()
        private const val DEFAULT_ACCENT_COLOR = 0xFF1E88E5.toInt()
    }
}
