/*
 * A ViewPager that leaves multi-finger gestures to the child page: it never intercepts while more
 * than one pointer is down, and it treats an IllegalArgumentException from the base touch handling
 * as an unhandled event. It also keeps track of whether paging is idle, through a page change
 * listener that is added on attach and removed on detach.
 */
package com.valsavo.client.ui.view.fullscreen_image_view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A view pager that bypass multiple pointer event issues
 */
class MultiTouchViewPager constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var interceptDisallowed = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Each new gesture starts with interception allowed; requestDisallowInterceptTouchEvent
        // below records any later change.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) interceptDisallowed = false
        // When several pointers are down after a child has disallowed interception, the flag is
        // cleared for this one dispatch and then set again, so the child's request stays in force
        // for the rest of the gesture.
        return if (ev.pointerCount > 1 && interceptDisallowed) {
            requestDisallowInterceptTouchEvent(false)
            super.dispatchTouchEvent(ev).also {
                requestDisallowInterceptTouchEvent(true)
            }
        } else super.dispatchTouchEvent(ev)
    }

    private var idle = true
    private var pageChangeListener: OnPageChangeListener? = null

    private fun onPageScrollStateChanged(state: Int) {
        // Any state other than idle, such as dragging or settling, marks the pager as busy.
        idle = state == SCROLL_STATE_IDLE
    }

    fun isIdle() = idle

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener returned by the helper is kept so that the same instance can be removed on
        // detach.
        pageChangeListener = addOnPageChangeListener(
            onPageScrollStateChanged = ::onPageScrollStateChanged)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pageChangeListener?.let{removeOnPageChangeListener(it)}
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        /*
         * If one of the pointers is down in a child, we don't want to intercept touch events.
         * This is so that the child can have access to multi touch, which would otherwise never happen.
         */
        return if (ev.pointerCount > 1) {
            false
        } else try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        interceptDisallowed = disallowIntercept
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
