// Stand-in for the app's copy of MPAndroidChart (its module is missing from the tree): charts that hold and draw only the data they are given.
package com.valsavo.client.ui.view.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public LineData(List<LineDataSet> dataSets) {
        super(dataSets);
    }
}
