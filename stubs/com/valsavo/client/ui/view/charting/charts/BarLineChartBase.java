// Stand-in for the app's copy of MPAndroidChart (its module is missing from the tree): charts that hold and draw only the data they are given.
package com.valsavo.client.ui.view.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.valsavo.client.ui.view.charting.components.XAxis;
import com.valsavo.client.ui.view.charting.components.YAxis;
import com.valsavo.client.ui.view.charting.data.ChartData;
import com.valsavo.client.ui.view.charting.data.Entry;
import com.valsavo.client.ui.view.charting.highlight.Highlight;
import com.valsavo.client.ui.view.charting.interfaces.datasets.IDataSet;
import com.valsavo.client.ui.view.charting.renderer.YAxisRenderer;
import com.valsavo.client.ui.view.charting.utils.Transformer;
import com.valsavo.client.ui.view.charting.utils.Utils;

/**
 * A chart with an x axis and two y axes: draws grid lines, the data (in subclasses) and the
 * axis labels. A tap selects the entry nearest to it.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected final YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mAxisLeft);
    protected final YAxisRenderer mAxisRendererRight = new YAxisRenderer(mAxisRight);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This flag is only stored and nothing here reads it, so no grid background is filled, unlike
     * MPAndroidChart, which fills it when enabled.
     */
    protected boolean mDrawGridBackground;
    /**
     * The drag, scale, pinch-zoom, double-tap-zoom and highlight-per-drag flags are only stored.
     * onTouchEvent handles taps alone, so the chart never pans, zooms or highlights while
     * dragging, all of which MPAndroidChart supports.
     */
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoom;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    private float mDownX;
    private float mDownY;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxisRenderer getRendererLeftYAxis() {
        return mAxisRendererLeft;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public boolean isInverted(YAxis.AxisDependency axis) {
        return (axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft).isInverted();
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /**
     * Extra room around the data on the x axis, in x units (bars need half a bar width).
     */
    protected float xSpacing() {
        return 0f;
    }

    protected boolean includeZero() {
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) {
            float space = xSpacing();
            mXAxis.calculate(mData.getXMin() - space, mData.getXMax() + space);
            float yMin = mData.getYMin();
            float yMax = mData.getYMax();
            if (includeZero()) {
                yMin = Math.min(0f, yMin);
                yMax = Math.max(0f, yMax);
            }
            mAxisLeft.calculate(yMin, yMax);
            mAxisRight.calculate(yMin, yMax);
        }
        super.notifyDataSetChanged();
    }

    @Override
    protected void calculateOffsets() {
        float density = Utils.convertDpToPixel(1f);
        float left = mExtraLeftOffset + labelWidth(mAxisLeft);
        float right = labelWidth(mAxisRight) + 4 * density;
        float bottom = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mXAxis.getTextSize() * 2f : 4 * density;
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), left, 8 * density, right, bottom);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        mLeftAxisTransformer.setInverted(mAxisLeft.isInverted());
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum, mAxisRight.mAxisMinimum);
        mRightAxisTransformer.setInverted(mAxisRight.isInverted());
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        Paint p = axis == mAxisLeft ? mAxisRendererLeft.getPaintAxisLabels() : mAxisRendererRight.getPaintAxisLabels();
        // Label room is the width of a fixed five-digit string, kept between the axis minimum and
        // maximum width. MPAndroidChart instead measures the longest label the axis will actually
        // show.
        float w = p.measureText("00000");
        return Math.max(axis.getMinWidth(), Math.min(axis.getMaxWidth(), w));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calculateOffsets();
        drawGridAndYLabels(canvas, mAxisLeft, mLeftAxisTransformer, true);
        drawGridAndYLabels(canvas, mAxisRight, mRightAxisTransformer, false);
        drawData(canvas);
        if (mIndicesToHighlight != null) {
            drawHighlighted(canvas, mIndicesToHighlight);
        }
        drawXLabels(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    protected void drawHighlighted(Canvas canvas, Highlight[] highlights) {
    }

    private void drawGridAndYLabels(Canvas canvas, YAxis axis, Transformer trans, boolean left) {
        if (!axis.isEnabled()) return;
        int count = axis.getLabelCount();
        float min = axis.mAxisMinimum;
        float max = axis.mAxisMaximum;
        mGridPaint.setColor(axis.getAxisLineColor());
        mGridPaint.setPathEffect(axis.getGridDashPathEffect());
        Paint labels = left ? mAxisRendererLeft.getPaintAxisLabels() : mAxisRendererRight.getPaintAxisLabels();
        labels.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < count; i++) {
            // Labels and grid lines are spread evenly from the axis minimum to its maximum. With a
            // minimum of 0, a maximum of 10 and 3 labels, they sit at 0, 5 and 10. MPAndroidChart
            // instead picks rounded intervals.
            float value = min + (max - min) * i / (count - 1);
            float y = trans.yToPixel(value);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                String text = axis.getValueFormatter().getFormattedValue(value, axis);
                float x = left ? mViewPortHandler.contentLeft() - 2 : mViewPortHandler.contentRight() + 2;
                canvas.drawText(text, x, y, labels);
            }
        }
        mGridPaint.setPathEffect(null);
    }

    private void drawXLabels(Canvas canvas) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mLabelPaint.setTextSize(mXAxis.getTextSize());
        mLabelPaint.setColor(mXAxis.getTextColor());
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        float min = mXAxis.mAxisMinimum;
        float max = mXAxis.mAxisMaximum;
        int count = mXAxis.getLabelCount();
        float y = mViewPortHandler.contentBottom() + mXAxis.getTextSize() * 1.3f;
        for (int i = 0; i < count; i++) {
            float value = min + (max - min) * i / (count - 1);
            if (mXAxis.isGranularityEnabled() && mXAxis.getGranularity() > 0) {
                value = Math.round(value / mXAxis.getGranularity()) * mXAxis.getGranularity();
            }
            String text = mXAxis.getValueFormatter().getFormattedValue(value, mXAxis);
            canvas.drawText(text, mLeftAxisTransformer.xToPixel(value), y, mLabelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float slop = Utils.convertDpToPixel(8f);
                // Only a tap that stays within 8 dp of the touch-down point selects an entry. A
                // drag selects nothing.
                if (Math.abs(event.getX() - mDownX) < slop && Math.abs(event.getY() - mDownY) < slop) {
                    performClick();
                    highlightValue(highlightAt(event.getX()), true);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Highlight highlightAt(float px) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set == null || !set.isHighlightEnabled()) continue;
            Transformer trans = getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float d = Math.abs(trans.xToPixel(e.getX()) - px);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }
}
