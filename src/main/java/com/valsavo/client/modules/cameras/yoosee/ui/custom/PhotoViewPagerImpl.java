/*
 * Keeps a flag holding the latest disallow-intercept request and clears it at the start of each
 * gesture. For events with two or more pointers while that flag is set, dispatchTouchEvent lifts
 * the block around the dispatch and then restores it.
 */
package com.valsavo.client.modules.cameras.yoosee.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that lets multi-touch events reach the pager even when a child has disallowed interception.
 */
public class PhotoViewPagerImpl extends ViewPager {

    private final Context context;
    /**
     * Mirrors the last value passed to requestDisallowInterceptTouchEvent, including the pager's
     * own temporary calls in dispatchTouchEvent.
     */
    private boolean interceptDisallowed = false;

    public PhotoViewPagerImpl(Context context) {
        super(context);
        this.context = context;
    }

    public PhotoViewPagerImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // ViewGroup clears its disallow flag on ACTION_DOWN without going through the override, so
        // the mirrored flag is reset here to match.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            interceptDisallowed = false;
        }
        if (event.getPointerCount() > 1 && interceptDisallowed) {
            // Order matters: re-enabling interception before super lets this pager intercept the
            // event, and setting it back afterwards keeps the child's request for later
            // single-pointer events.
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(event);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.interceptDisallowed = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
