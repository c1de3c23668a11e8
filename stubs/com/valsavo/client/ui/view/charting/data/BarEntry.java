// Stand-in for the app's copy of MPAndroidChart (its module is missing from the tree): charts that hold and draw only the data they are given.
package com.valsavo.client.ui.view.charting.data;

import com.valsavo.client.ui.view.charting.highlight.Range;

/**
 * A bar; with several values it is a stack whose parts are drawn one above the other.
 */
public class BarEntry extends Entry {
    private float[] yVals;
    private Range[] ranges;
    private float negativeSum;
    private float positiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        setVals(vals);
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        setVals(vals);
    }

    private void setVals(float[] vals) {
        yVals = vals;
        negativeSum = 0f;
        positiveSum = 0f;
        if (vals == null) {
            ranges = null;
            return;
        }
        for (float v : vals) {
            if (v <= 0f) negativeSum += Math.abs(v);
            else positiveSum += v;
        }
        ranges = new Range[vals.length];
        float negRemain = -negativeSum;
        float posRemain = 0f;
        for (int i = 0; i < vals.length; i++) {
            float v = vals[i];
            if (v < 0) {
                ranges[i] = new Range(negRemain, negRemain - v);
                negRemain -= v;
            } else {
                ranges[i] = new Range(posRemain, posRemain + v);
                posRemain += v;
            }
        }
    }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) for (float v : vals) s += v;
        return s;
    }

    public float[] getYVals() {
        return yVals;
    }

    public boolean isStacked() {
        return yVals != null;
    }

    public Range[] getRanges() {
        return ranges;
    }

    public float getNegativeSum() {
        return negativeSum;
    }

    public float getPositiveSum() {
        return positiveSum;
    }
}
