// Stand-in for the app's copy of MPAndroidChart (its module is missing from the tree): charts that hold and draw only the data they are given.
package com.valsavo.client.ui.view.charting.renderer;

import android.graphics.Paint;

import com.valsavo.client.ui.view.charting.components.YAxis;

/**
 * Holds the paint the y axis labels are measured and drawn with.
 */
public class YAxisRenderer {
    protected final YAxis mYAxis;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YAxisRenderer(YAxis yAxis) {
        mYAxis = yAxis;
    }

    public Paint getPaintAxisLabels() {
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        return mAxisLabelPaint;
    }
}
