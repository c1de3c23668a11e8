// Stand-in for the app's copy of MPAndroidChart (its module is missing from the tree): charts that hold and draw only the data they are given.
package com.valsavo.client.ui.view.charting.data;

import java.util.Arrays;
import java.util.List;

import com.valsavo.client.ui.view.charting.interfaces.datasets.IBarDataSet;

public class BarData extends ChartData<IBarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public BarData(List<? extends IBarDataSet> dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }
}
