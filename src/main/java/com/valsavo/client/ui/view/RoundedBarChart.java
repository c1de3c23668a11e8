/*
 * Bar chart whose bars, bar shadows and highlight boxes are drawn as rounded rectangles. The
 * corner radius comes from the bar_radius style attribute, read in pixels with a default of 0, or
 * from a later setRadius call. Each radius change builds a new RoundedBarChartRenderer and
 * installs it on the chart. The renderer follows the usual bar chart path: it converts entry
 * values to pixel rectangles through the axis transformer, skips bars outside the viewport, and
 * replaces only the final drawRect calls with drawRoundRect.
 */
package com.valsavo.client.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.valsavo.client.theme.R;
import com.valsavo.client.ui.view.charting.animation.ChartAnimator;
import com.valsavo.client.ui.view.charting.buffer.BarBuffer;
import com.valsavo.client.ui.view.charting.charts.BarChart;
import com.valsavo.client.ui.view.charting.data.BarData;
import com.valsavo.client.ui.view.charting.data.BarEntry;
import com.valsavo.client.ui.view.charting.highlight.Highlight;
import com.valsavo.client.ui.view.charting.highlight.Range;
import com.valsavo.client.ui.view.charting.interfaces.dataprovider.BarDataProvider;
import com.valsavo.client.ui.view.charting.interfaces.datasets.IBarDataSet;
import com.valsavo.client.ui.view.charting.renderer.BarChartRenderer;
import com.valsavo.client.ui.view.charting.utils.Transformer;
import com.valsavo.client.ui.view.charting.utils.Utils;
import com.valsavo.client.ui.view.charting.utils.ViewPortHandler;

public class RoundedBarChart extends BarChart {

    /**
     * Reads no attributes, so no rounded renderer is installed until setRadius is called.
     */
    public RoundedBarChart(Context context) {
        super(context);
    }

    public RoundedBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public RoundedBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.RoundedBarChart, 0, 0);
        // The try/finally makes sure the TypedArray is recycled even if reading the dimension
        // throws.
        try {
            int radius = a.getDimensionPixelSize(R.styleable.RoundedBarChart_bar_radius, 0);
            setRadius(radius);
        } finally {
            a.recycle();
        }
    }

    public void setRadius(int radius) {
        // Each call replaces the chart's renderer with a fresh one, so the radius cannot change
        // inside an existing renderer.
        setRenderer(new RoundedBarChartRenderer(this, this.getAnimator(), this.getViewPortHandler(), radius));
    }

    private static class RoundedBarChartRenderer extends BarChartRenderer {
        private final int radius;
        /**
         * One RectF reused for every shadow bar, so no rectangle is allocated per entry during a
         * draw.
         */
        private final RectF bounds = new RectF();

        RoundedBarChartRenderer(BarDataProvider chart, ChartAnimator animator,
                                ViewPortHandler viewPortHandler, int radius) {
            super(chart, animator, viewPortHandler);
            this.radius = radius;
        }

        @Override
        protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {

            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

            mBarBorderPaint.setColor(dataSet.getBarBorderColor());
            // The border width is stored in dp and converted here; a width of 0 turns border
            // drawing off below.
            mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

            final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

            float phaseX = mAnimator.getPhaseX();
            float phaseY = mAnimator.getPhaseY();

            // draw the bar shadow before the values
            if (mChart.isDrawBarShadowEnabled()) {
                mShadowPaint.setColor(dataSet.getBarShadowColor());

                float barWidth = mChart.getBarData().getBarWidth();
                float barWidthHalf = barWidth / 2.0f;
                float x;

                // The X animation phase limits how many entries get a shadow: with 10 entries and
                // phaseX 0.35, ceil(3.5) = 4 shadows are drawn.
                for (int i = 0, count = Math.min((int) Math.ceil((float) (dataSet.getEntryCount()) * phaseX), dataSet.getEntryCount());
                     i < count;
                     i++) {

                    BarEntry e = dataSet.getEntryForIndex(i);

                    x = e.getX();

                    bounds.left = x - barWidthHalf;
                    bounds.right = x + barWidthHalf;

                    // Only the horizontal edges are used from this conversion, since top and
                    // bottom are set just below.
                    trans.rectValueToPixel(bounds);

                    if (!mViewPortHandler.isInBoundsLeft(bounds.right))
                        continue;

                    // The loop stops at the first bar past the right edge, which relies on entries
                    // being ordered by ascending X.
                    if (!mViewPortHandler.isInBoundsRight(bounds.left))
                        break;

                    // The shadow always spans the full content height, whatever the entry's value.
                    bounds.top = mViewPortHandler.contentTop();
                    bounds.bottom = mViewPortHandler.contentBottom();

                    c.drawRoundRect(bounds, radius, radius, mShadowPaint);
                }
            }

            // initialize the buffer
            BarBuffer buffer = mBarBuffers[index];
            buffer.setPhases(phaseX, phaseY);
            buffer.setDataSet(index);
            buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
            buffer.setBarWidth(mChart.getBarData().getBarWidth());

            // After feeding, the buffer holds four values per bar, in the order left, top, right,
            // bottom, still in chart units until the next line converts them.
            buffer.feed(dataSet);

            trans.pointValuesToPixel(buffer.buffer);


            final boolean isSingleColor = dataSet.getColors().size() == 1;
            if (isSingleColor) {
                mRenderPaint.setColor(dataSet.getColor());
            }


            // The step of 4 walks one bar per pass, so j / 4 is the bar's index for its per-entry
            // colour.
            for (int j = 0; j < buffer.size(); j += 4) {

                // Index j + 2 is the right edge and j is the left edge, so bars wholly left of the
                // viewport are skipped and the loop ends once a bar starts past its right side.
                if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                    continue;

                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                    break;

                if (!isSingleColor) {
                    // Set the color for the currently drawn value.
                    mRenderPaint.setColor(dataSet.getColor(j / 4));
                }

                c.drawRoundRect(buffer.buffer[j], buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3],
                        radius, radius,
                        mRenderPaint);

                if (drawBorder) {
                    // The border is a second stroke of the same rounded rectangle, drawn after the
                    // fill so it is not covered.
                    c.drawRoundRect(buffer.buffer[j], buffer.buffer[j + 1],
                            buffer.buffer[j + 2],
                            buffer.buffer[j + 3],
                            radius, radius,
                            mBarBorderPaint);
                }
            }
        }

        @Override
        public void drawHighlighted(Canvas c, Highlight[] indices) {

            BarData barData = mChart.getBarData();

            for (Highlight high : indices) {

                IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());

                // Data sets that are missing or have highlighting turned off are skipped rather
                // than ending the loop.
                if (set == null || !set.isHighlightEnabled())
                    continue;

                BarEntry e = set.getEntryForXValue(high.getX(), high.getY());

                if (e == null || !isInBoundsX(e, set))
                    continue;

                Transformer trans = mChart.getTransformer(set.getAxisDependency());

                mHighlightPaint.setColor(set.getHighLightColor());
                mHighlightPaint.setAlpha(set.getHighLightAlpha());

                // A bar counts as stacked only when the highlight names a stack segment and the
                // entry actually holds stacked values.
                boolean isStack = (high.getStackIndex() >= 0 && e.isStacked()) ? true : false;

                final float y1;
                final float y2;

                if (isStack) {

                    // With full-bar highlighting the box covers the whole stack, from the positive
                    // sum down to the negated negative sum; otherwise it covers only the chosen
                    // segment's range.
                    if (mChart.isHighlightFullBarEnabled()) {

                        y1 = e.getPositiveSum();
                        y2 = -e.getNegativeSum();

                    } else {

                        Range range = e.getRanges()[high.getStackIndex()];

                        y1 = range.from;
                        y2 = range.to;
                    }

                } else {
                    // An unstacked bar is highlighted from its value down to the zero baseline.
                    y1 = e.getY();
                    y2 = 0.f;
                }

                // Fills the inherited mBarRect with the pixel box for this bar, half a bar width
                // to each side of its X.
                prepareBarHighlight(e.getX(), y1, y2, barData.getBarWidth() / 2f, trans);

                // Stores where the highlight was drawn on the Highlight object, using the same
                // rectangle.
                setHighlightDrawPos(high, mBarRect);

                c.drawRoundRect(mBarRect, radius, radius, mHighlightPaint);
            }
        }
    }
}
