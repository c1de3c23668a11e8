/*
 * Keeps one integer scrollOffset in pixels, where an offset of k × itemHeight puts item k on the
 * middle row, and draws nearby items with colour and fading set by their distance from the centre.
 * A drag changes the offset directly. Release, tap or cancel hands it to the Scroller, either as a
 * fling whose end is rounded to an item or as a 200 ms settle. computeScroll copies the scroller
 * position into scrollOffset each frame, and when the scroller finishes, onScrollFinished snaps to
 * the nearest item, stores it in selectedPosition and calls the listener. setData and
 * setSelectedItemPosition set the offset straight from selectedPosition without calling the
 * listener.
 */
package com.valsavo.client.ui.view.wheelpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items. The item in the middle row is the selected one; the wheel snaps
 * to an item after a drag or fling and then reports it to the item selected listener. Items are
 * shown with String.valueOf.
 */
public class WheelPicker extends View {

    /**
     * data is the item object and position its index in the list.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * Five rows are visible, and the middle one holds the selection.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SELECTED_COLOR = 0xFF212121;
    private static final int ITEM_COLOR = 0xFF9E9E9E;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * 2.2 times the text size, truncated, so 36 px text gives 79 px rows.
     */
    private final int itemHeight;

    /**
     * Raw list, so items can be any objects.
     */
    private List data = new ArrayList();
    private OnItemSelectedListener onItemSelectedListener;
    private VelocityTracker velocityTracker;
    /**
     * Pixels scrolled from item 0 at the middle row, kept between 0 and maxOffset while dragging.
     */
    private int scrollOffset;
    /**
     * Changed only by setData, setSelectedItemPosition and onScrollFinished.
     */
    private int selectedPosition;
    private float lastY;
    /**
     * Where the finger went down, used for the slop test.
     */
    private float downY;
    /**
     * Set once the finger moves past the slop, which separates a drag from a tap.
     */
    private boolean dragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (textSize * 2.2f);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Returns the held list itself, so changes to it show only after a redraw.
     */
    public List getData() {
        return data;
    }

    /**
     * Replaces the items. The selected position is kept when it is still inside the new list.
     */
    public void setData(List data) {
        // Null becomes an empty list, so later size checks never meet null.
        this.data = data != null ? data : new ArrayList();
        // Position 7 with a new 5-item list becomes 4, and an empty list gives 0.
        if (selectedPosition >= this.data.size()) selectedPosition = Math.max(0, this.data.size() - 1);
        // Stops a running scroll so it does not overwrite the new offset.
        scroller.forceFinished(true);
        scrollOffset = selectedPosition * itemHeight;
        // Layout is requested because the width follows the widest item.
        requestLayout();
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    public void setSelectedItemPosition(int position) {
        // Ignored while the list is empty.
        if (data.isEmpty()) return;
        // Clamped into the list and applied without a listener call.
        selectedPosition = Math.max(0, Math.min(data.size() - 1, position));
        scroller.forceFinished(true);
        scrollOffset = selectedPosition * itemHeight;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        // The widest item's text sets the wanted width.
        for (Object item : data) maxWidth = Math.max(maxWidth, paint.measureText(String.valueOf(item)));
        int width = (int) maxWidth + getPaddingLeft() + getPaddingRight();
        // Tall enough for exactly five rows.
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) return;
        // Centre of the area inside the padding.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // Only items within three rows of the middle one are looked at, so an offset of 10 rows
        // gives items 7 to 13, clipped to the list.
        int first = Math.max(0, scrollOffset / itemHeight - VISIBLE_ITEMS / 2 - 1);
        int last = Math.min(data.size() - 1, scrollOffset / itemHeight + VISIBLE_ITEMS / 2 + 1);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Shifts the baseline so the text is centred vertically on y.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = first; i <= last; i++) {
            float y = centerY + i * itemHeight - scrollOffset;
            // Distance is normalised so it reaches 1 at three rows from the centre, and two rows
            // gives 2/3.
            float distance = Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f + 0.5f));
            if (distance > 1f) continue;
            // Only an item within half a row of the centre gets the selected colour.
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2f ? SELECTED_COLOR : ITEM_COLOR);
            // Must follow setColor, which replaces the alpha; alpha falls from 255 at the centre
            // to 76 at three rows.
            paint.setAlpha((int) (255 * (1f - distance * 0.7f)));
            canvas.drawText(String.valueOf(data.get(i)), centerX, y + baselineShift, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty or disabled wheel leaves the touch to others.
        if (data.isEmpty() || !isEnabled()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                downY = lastY;
                dragging = false;
                // Keeps a scrolling parent from taking the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement within the slop is ignored, so a tap does not scroll.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) dragging = true;
                if (dragging) {
                    // Moving the finger up raises the offset and brings later items to the middle.
                    scrollOffset = clampOffset(scrollOffset + (int) (lastY - event.getY()));
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    // Velocity is negated so an upward fling raises the offset, which stays
                    // between 0 and maxOffset.
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, 0, maxOffset());
                    // The fling ends on the nearest item.
                    int finalY = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                    // With a final y of 250 and 79 px rows, round(3.16) = 3 gives 237.
                    scroller.setFinalY(clampOffset(finalY));
                } else if (!dragging) {
                    // A tap on a row above or below the middle moves that row to the middle.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // A tap 85 px below the centre with 79 px rows gives round(1.08) = 1 and moves
                    // the next item to the middle.
                    int rows = Math.round((event.getY() - centerY) / itemHeight);
                    settleTo(clampOffset((scrollOffset / itemHeight + rows) * itemHeight));
                } else {
                    // A slow release snaps to the nearest item.
                    settleTo(clampOffset(Math.round(scrollOffset / (float) itemHeight) * itemHeight));
                }
                recycleTracker();
                // Starts the computeScroll cycle.
                postInvalidateOnAnimation();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture also snaps to the nearest item, so the wheel never rests
                // between items.
                settleTo(clampOffset(Math.round(scrollOffset / (float) itemHeight) * itemHeight));
                recycleTracker();
                postInvalidateOnAnimation();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Copies the scroller position into the offset onDraw uses.
            scrollOffset = scroller.getCurrY();
            postInvalidateOnAnimation();
            // The selection is reported only once the scroll has finished.
            if (scroller.isFinished()) onScrollFinished();
        }
    }

    private void settleTo(int offset) {
        // Settles over 200 ms.
        scroller.startScroll(0, scrollOffset, 0, offset - scrollOffset, 200);
    }

    private void onScrollFinished() {
        // Rounded and clamped, so the listener gets an index inside the list.
        int position = Math.max(0, Math.min(data.size() - 1, Math.round(scrollOffset / (float) itemHeight)));
        scrollOffset = position * itemHeight;
        selectedPosition = position;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, data.get(position), position);
        }
    }

    private int maxOffset() {
        // Zero for an empty or one-item list.
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    /**
     * Keeps any offset between item 0 and the last item.
     */
    private int clampOffset(int offset) {
        return Math.max(0, Math.min(maxOffset(), offset));
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            // The tracker is returned to the system pool, so the next gesture obtains a new one.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
