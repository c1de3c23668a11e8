/*
 * A FrameLayout that hands intercept and touch decisions to a pluggable listener and falls back to
 * FrameLayout's own handling when the listener returns false. The default listener returns false
 * for both, and passing null to the setter restores it. A child's disallow-intercept request is
 * recorded locally and cleared at each new gesture's ACTION_DOWN.
 */
package com.valsavo.client.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class InterceptTouchFrameLayout : FrameLayout {

    companion object {
        private val DUMMY_LISTENER: OnInterceptTouchEventListener = DummyInterceptTouchEventListener()
    }

    private var disallowIntercept = false
    private var interceptTouchEventListener: OnInterceptTouchEventListener = DUMMY_LISTENER

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
        defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyle: Int
    ) : super(context, attrs, defStyleAttr, defStyle)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) disallowIntercept = false
        // The listener is always asked and sees the flag, but its true is ignored while a child
        // has disallowed interception.
        return (interceptTouchEventListener.onInterceptTouchEvent(this, ev, disallowIntercept) && !disallowIntercept)
                || super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        interceptTouchEventListener.onTouchEvent(this, event)
                || super.onTouchEvent(event)

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // The request is forwarded to the parent but not to super, so the framework keeps calling
        // onInterceptTouchEvent and this field alone blocks the listener.
        parent.requestDisallowInterceptTouchEvent(disallowIntercept)
        this.disallowIntercept = disallowIntercept
    }

    fun setOnInterceptTouchEventListener(interceptTouchEventListener: OnInterceptTouchEventListener?) {
        this.interceptTouchEventListener =
            interceptTouchEventListener ?: DUMMY_LISTENER
    }

    private class DummyInterceptTouchEventListener : OnInterceptTouchEventListener {
        override fun onInterceptTouchEvent(
            view: InterceptTouchFrameLayout?,
            ev: MotionEvent?,
            disallowIntercept: Boolean,
        ): Boolean = false

        override fun onTouchEvent(view: InterceptTouchFrameLayout?, event: MotionEvent?): Boolean =
            false
    }

    interface OnInterceptTouchEventListener {
        fun onInterceptTouchEvent(
            view: InterceptTouchFrameLayout?,
            ev: MotionEvent?,
            disallowIntercept: Boolean,
        ): Boolean

        fun onTouchEvent(view: InterceptTouchFrameLayout?, event: MotionEvent?): Boolean
    }
}
