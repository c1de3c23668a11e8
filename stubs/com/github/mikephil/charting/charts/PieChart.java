// Stand-in for MPAndroidChart (not on Maven Central): charts that hold and draw only the data they are given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws the slices as a ring whose inner radius is holeRadius percent of the outer radius.
 */
public class PieChart extends Chart<PieData> {
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private boolean mDrawCenterText = true;
    /**
     * This stub never draws entry labels, whatever this flag says, while the library draws each
     * slice's label by default.
     */
    private boolean mDrawEntryLabels = true;
    /**
     * Only stored. This chart handles no touches, so slices can be neither spun nor tapped, while
     * the library rotates on drag and highlights on tap.
     */
    private boolean mRotationEnabled = true;
    private float mRotationAngle = 270f;
    private float mHoleRadius = 50f;
    private CharSequence mCenterText = "";

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mHolePaint.setColor(Color.WHITE);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
        invalidate();
    }

    public float getHoleRadius() {
        return mHoleRadius;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
        invalidate();
    }

    public void setHoleColor(int color) {
        mHolePaint.setColor(color);
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        mCenterTextPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float ring = radius * (1f - Math.max(0f, Math.min(100f, mHoleRadius)) / 100f);
        if (set != null && sum > 0f) {
            float angle = mRotationAngle;
            float space = set.getSliceSpace();
            mSlicePaint.setStyle(Paint.Style.STROKE);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f * mAnimator.getPhaseY();
                // A highlighted slice is drawn 1.2 times thicker in place, rather than pushed
                // outward by the library's selection shift.
                float width = isHighlighted(i) ? ring * 1.2f : ring;
                float r = radius - ring / 2f;
                mOval.set(cx - r, cy - r, cx + r, cy + r);
                mSlicePaint.setStrokeWidth(Math.max(1f, width));
                mSlicePaint.setColor(set.getColor(i));
                if (sweep > space) {
                    canvas.drawArc(mOval, angle + space / 2f, sweep - space, false, mSlicePaint);
                }
                angle += sweep;
            }
        }
        if (Color.alpha(mHolePaint.getColor()) > 0) {
            canvas.drawCircle(cx, cy, radius - ring, mHolePaint);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            canvas.drawText(mCenterText.toString(), cx, cy - (mCenterTextPaint.descent() + mCenterTextPaint.ascent()) / 2f,
                    mCenterTextPaint);
        }
    }

    private boolean isHighlighted(int index) {
        if (mIndicesToHighlight == null) return false;
        for (Highlight h : mIndicesToHighlight) {
            if ((int) h.getX() == index) return true;
        }
        return false;
    }
}
