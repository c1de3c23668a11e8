// Stand-in for MPAndroidChart (not on Maven Central): charts that hold and draw only the data they are given.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    private float mLineWidth = 2.5f;
    private float mCircleRadius = 4f;
    private int mCircleColor = 0xFF8CEAFF;
    private boolean mDrawCircles = true;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * In dp.
     */
    public void setLineWidth(float width) {
        // Stores the value as given, where the library clamps it to 0 to 10 and converts dp to
        // pixels.
        mLineWidth = width;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }
}
