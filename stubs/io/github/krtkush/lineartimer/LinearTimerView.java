// Stand-in for LinearTimer (not on Maven Central): the ring the timer fills as time passes.
package io.github.krtkush.lineartimer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LinearTimerView extends View {
    private final Paint initialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public LinearTimerView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes are ignored, so the stroke width and both colors are fixed, while
     * LinearTimerView reads its radius, strokes and colors from them.
     */
    public LinearTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * context.getResources().getDisplayMetrics().density;
        initialPaint.setStyle(Paint.Style.STROKE);
        initialPaint.setStrokeWidth(stroke);
        initialPaint.setColor(0xFFE0E0E0);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(0xFF03A9F4);
    }

    void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = initialPaint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, initialPaint);
        canvas.drawArc(oval, 270, 360 * progress, false, progressPaint);
    }
}
