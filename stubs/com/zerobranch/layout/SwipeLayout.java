// Stand-in for zerobranch SwipeLayout (not on Maven Central): a layout whose top child slides aside to show the views behind it.
package com.zerobranch.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The last child is the sliding front view; the children before it stay behind. Opening to the
 * right slides the front view left by the width of the view behind it.
 */
public class SwipeLayout extends FrameLayout {
    private boolean rightOpen;
    private int swipeDirection;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Obfuscated setter kept under the name the caller uses; the value is stored as the swipe
     * direction and the layout is closed.
     */
    public void T(int direction) {
        swipeDirection = direction;
        close();
    }

    public boolean isRightOpen() {
        return rightOpen;
    }

    public void openRight() {
        View front = front();
        View behind = behind();
        if (front == null) return;
        front.animate().translationX(behind == null ? 0 : -behind.getWidth()).setDuration(200).start();
        rightOpen = true;
    }

    public void close() {
        View front = front();
        if (front != null) {
            front.animate().translationX(0).setDuration(200).start();
        }
        rightOpen = false;
    }

    private View front() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View behind() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }
}
