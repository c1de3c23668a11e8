// Stand-in for the app's copy of MPAndroidChart (its module is missing from the tree): charts that hold and draw only the data they are given.
package com.valsavo.client.ui.view.charting.data;

import android.graphics.Color;

import java.util.List;

import com.valsavo.client.ui.view.charting.interfaces.datasets.IBarDataSet;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int mBarBorderColor = Color.BLACK;
    private float mBarBorderWidth;
    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private int mHighLightColor = Color.rgb(0, 0, 0);
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    protected float lowest(BarEntry e) {
        return e.isStacked() ? -e.getNegativeSum() : e.getY();
    }

    @Override
    protected float highest(BarEntry e) {
        return e.isStacked() ? e.getPositiveSum() : e.getY();
    }

    @Override
    public int getBarBorderColor() {
        return mBarBorderColor;
    }

    @Override
    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }

    @Override
    public int getBarShadowColor() {
        return mBarShadowColor;
    }

    @Override
    public int getHighLightColor() {
        return mHighLightColor;
    }

    @Override
    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }
}
