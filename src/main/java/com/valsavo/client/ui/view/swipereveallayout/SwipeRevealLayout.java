/*
 * Moves only the last child, setting its translationX between minus the reveal distance and zero
 * while the first child stays underneath. onInterceptTouchEvent takes over a gesture once it goes
 * mostly horizontal past the touch slop, and onTouchEvent then follows the finger from the
 * translation saved at the down event. Release, open and close all go through moveTo, which sets
 * or animates the translation and reports slides through notifySlide and open or closed changes
 * through updateOpened. updateOpened also tells the package-private drag-state listener that
 * ViewBinderHelper uses.
 */
package com.valsavo.client.ui.view.swipereveallayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Row whose main view (the last child) slides left to reveal the secondary view behind it (the
 * first child). A swipe past half the secondary width opens the row, a shorter one closes it.
 * While the drag is locked the row neither opens nor follows the finger.
 */
public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        /**
         * slideOffset runs from 0 when closed to 1 when fully revealed, so a translation of -60
         * with a reveal distance of 120 gives 0.5.
         */
        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    /**
     * Package-private, so only code in this package, such as ViewBinderHelper, can set it.
     */
    interface DragStateChangeListener {
        void onDragStateChanged(boolean opened);
    }

    private static final long ANIMATION_MS = 200L;

    /**
     * Pixels a finger must travel before a move can count as a drag.
     */
    private final int touchSlop;
    private boolean lockDrag;
    /**
     * Changes only when a move settles, so during a drag it keeps the last settled state.
     */
    private boolean opened;
    /**
     * Set once interception has decided on a horizontal drag.
     */
    private boolean dragging;
    private float downX;
    private float downY;
    /**
     * Translation at the down event, so a drag on an open row starts from open.
     */
    private float startTranslation;
    /**
     * Last translation reported to onSlide, which prevents duplicate reports.
     */
    private float reportedTranslation;
    private SwipeListener swipeListener;
    private DragStateChangeListener dragStateChangeListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean getLockDrag() {
        return lockDrag;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    void setDragStateChangeListener(DragStateChangeListener listener) {
        dragStateChangeListener = listener;
    }

    public void open(boolean animation) {
        // Negative translation moves the main view left, uncovering the secondary view.
        moveTo(-revealDistance(), animation);
    }

    public void close(boolean animation) {
        moveTo(0f, animation);
    }

    private View mainView() {
        // FrameLayout draws later children on top, so the last child covers the others.
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private float revealDistance() {
        View secondary = getChildCount() > 1 ? getChildAt(0) : null;
        // The secondary width is used only once it is laid out and narrower than the row;
        // otherwise, and with a single child, a third of the row is used, such as 300 px for a 900
        // px row.
        if (secondary != null && secondary.getWidth() > 0 && secondary.getWidth() < getWidth()) {
            return secondary.getWidth();
        }
        return getWidth() / 3f;
    }

    private void moveTo(float translation, boolean animation) {
        View main = mainView();
        if (main == null) return;
        // Cancelling first stops an earlier animation from competing with this move.
        main.animate().cancel();
        if (animation) {
            main.animate().translationX(translation).setDuration(ANIMATION_MS)
                    .setUpdateListener(a -> notifySlide(main))
                    .withEndAction(() -> updateOpened(translation != 0f))
                    .start();
        } else {
            // Without animation the move, the slide report and the state change all happen at
            // once.
            main.setTranslationX(translation);
            notifySlide(main);
            updateOpened(translation != 0f);
        }
    }

    private void notifySlide(View main) {
        float distance = revealDistance();
        // a slide is reported only when the row moved since the last report
        if (main.getTranslationX() == reportedTranslation) return;
        reportedTranslation = main.getTranslationX();
        if (swipeListener != null && distance > 0) {
            swipeListener.onSlide(this, Math.abs(main.getTranslationX()) / distance);
        }
    }

    private void updateOpened(boolean nowOpened) {
        // No callbacks when the state did not change.
        if (opened == nowOpened) return;
        opened = nowOpened;
        if (swipeListener != null) {
            if (nowOpened) swipeListener.onOpened(this);
            else swipeListener.onClosed(this);
        }
        // Runs after the public listener, with the same state.
        if (dragStateChangeListener != null) dragStateChangeListener.onDragStateChanged(nowOpened);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A locked row never intercepts, so its children get every touch.
        if (lockDrag) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                View main = mainView();
                startTranslation = main != null ? main.getTranslationX() : 0f;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // The drag must be mostly horizontal; with dx 20, dy 5 and a slop of 16 it becomes
                // a drag.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Stops a scrolling parent list from taking the gesture.
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the children.
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View main = mainView();
        // A locked or childless row falls back to FrameLayout handling.
        if (lockDrag || main == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming the down event makes the later moves arrive here when no child took
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // An open row at -120 dragged 50 px to the right gives -70.
                float translation = startTranslation + event.getX() - downX;
                // Clamped so the row never moves right or past the secondary view.
                main.setTranslationX(Math.max(-revealDistance(), Math.min(0f, translation)));
                notifySlide(main);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With a reveal of 120, -70 passes the halfway point of -60 and opens, while -50
                // closes.
                if (main.getTranslationX() < -revealDistance() / 2) open(true);
                else close(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
