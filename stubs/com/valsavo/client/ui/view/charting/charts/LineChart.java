// Stand-in for the app's copy of MPAndroidChart (its module is missing from the tree): charts that hold and draw only the data they are given.
package com.valsavo.client.ui.view.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.valsavo.client.ui.view.charting.data.Entry;
import com.valsavo.client.ui.view.charting.data.LineData;
import com.valsavo.client.ui.view.charting.data.LineDataSet;
import com.valsavo.client.ui.view.charting.utils.Transformer;
import com.valsavo.client.ui.view.charting.utils.Utils;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each set is drawn as straight segments with optional filled circles. There are no cubic
     * modes, fill, value text or highlight lines, and the x phase is not applied, unlike
     * MPAndroidChart's line renderer.
     */
    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            Transformer trans = getTransformer(set.getAxisDependency());
            mPath.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = trans.xToPixel(e.getX());
                float y = trans.yToPixel(e.getY() * mAnimator.getPhaseY());
                if (i == 0) mPath.moveTo(x, y);
                else mPath.lineTo(x, y);
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            mLinePaint.setColor(set.getColor());
            canvas.drawPath(mPath, mLinePaint);
            if (set.isDrawCirclesEnabled()) {
                mLinePaint.setStyle(Paint.Style.FILL);
                mLinePaint.setColor(set.getCircleColor());
                float r = Utils.convertDpToPixel(set.getCircleRadius());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    canvas.drawCircle(trans.xToPixel(e.getX()), trans.yToPixel(e.getY() * mAnimator.getPhaseY()), r, mLinePaint);
                }
            }
        }
    }
}
