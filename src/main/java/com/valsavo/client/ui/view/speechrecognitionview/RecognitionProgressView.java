/*
 * Holds a loudness level from 0 to 1, set in onRmsChanged and reset on end of speech, error or
 * stop, and onDraw reads it to size each bar. Recogniser callbacks arrive at this view, which
 * updates level where needed and then forwards each one to recognitionListener when one is set.
 * play starts a redraw loop that onDraw keeps going while playing is true; stop ends it and leaves
 * the flat resting bars. The bar count is the longer of the colour and height arrays, and the
 * shorter array repeats by index modulo its length.
 */
package com.valsavo.client.ui.view.speechrecognitionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of coloured bars that shows speech recognition at work. It becomes the listener of the
 * SpeechRecognizer it is given and forwards every callback to the listener set with
 * setRecognitionListener. While playing, the bars idle in a gentle wave and jump with the
 * loudness the recogniser reports.
 */
public class RecognitionProgressView extends View implements RecognitionListener {

    /**
     * rmsdB is mapped linearly from -2..10 onto 0..1, so 4 dB gives 0.5 and anything outside the
     * range is clamped.
     */
    private static final float RMS_MIN = -2f;
    private static final float RMS_MAX = 10f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final float density;
    /**
     * One colour per bar, reused in turn when there are more bars than colours.
     */
    private int[] colors = new int[]{0xFF3C78D8, 0xFFE06666, 0xFFFFD966, 0xFF6AA84F, 0xFF8E7CC3};
    /**
     * Tallest height of each bar in dp, reused in turn like the colours.
     */
    private int[] barMaxHeightsDp = new int[]{60, 76, 58, 80, 55};
    private RecognitionListener recognitionListener;
    /**
     * While true, every onDraw schedules the next frame.
     */
    private boolean playing;
    private float level;

    public RecognitionProgressView(Context context) {
        this(context, null);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * Replaces any listener the recogniser had, so other code must receive callbacks through
     * setRecognitionListener.
     */
    public void setSpeechRecognizer(SpeechRecognizer recognizer) {
        recognizer.setRecognitionListener(this);
    }

    public void setRecognitionListener(RecognitionListener listener) {
        recognitionListener = listener;
    }

    public void setColors(int[] colors) {
        // A null or empty array keeps the current colours, and the clone keeps later changes to
        // the caller's array from reaching the view.
        if (colors != null && colors.length > 0) this.colors = colors.clone();
        invalidate();
    }

    public void setBarMaxHeightsInDp(int[] heights) {
        if (heights != null && heights.length > 0) barMaxHeightsDp = heights.clone();
        // Layout is requested because the measured height follows the tallest bar.
        requestLayout();
        invalidate();
    }

    public void play() {
        playing = true;
        // The first frame starts the loop that onDraw keeps going.
        postInvalidateOnAnimation();
    }

    public void stop() {
        playing = false;
        // Zeroing the level makes the next play start from the idle wave.
        level = 0f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        for (int h : barMaxHeightsDp) maxHeight = Math.max(maxHeight, h);
        int count = Math.max(colors.length, barMaxHeightsDp.length);
        // Reserves two bar widths per bar, so 5 bars at density 2 take 5 × 2 × 20 = 200 px plus
        // padding, one gap more than onDraw uses.
        int width = (int) (count * 2 * barWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) (maxHeight * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Bars are 10 dp wide, and the gaps between them are the same width.
     */
    private float barWidth() {
        return 10 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = Math.max(colors.length, barMaxHeightsDp.length);
        float barWidth = barWidth();
        // count bars and count − 1 gaps, centred horizontally.
        float totalWidth = count * barWidth + (count - 1) * barWidth;
        float left = (getWidth() - totalWidth) / 2f;
        // Bars grow up and down from the vertical centre.
        float centerY = getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < count; i++) {
            float maxHeight = barMaxHeightsDp[i % barMaxHeightsDp.length] * density;
            float fraction;
            if (playing) {
                // An idle wave keeps the bars moving; loudness stretches them towards full height.
                float wave = (float) (0.5 + 0.5 * Math.sin(time / 200.0 + i));
                // The idle floor is 15 to 30 percent of the bar's height; with level 0.5 and wave
                // 0.5 the result is max(0.225, 0.4) = 0.4.
                fraction = Math.max(0.15f + 0.15f * wave, level * (0.6f + 0.4f * wave));
            } else {
                // Stopped bars rest at 15 percent.
                fraction = 0.15f;
            }
            // A bar is never shorter than its width, so at rest it is at least a circle.
            float height = Math.max(barWidth, maxHeight * fraction);
            float x = left + i * 2 * barWidth;
            bar.set(x, centerY - height / 2f, x + barWidth, centerY + height / 2f);
            paint.setColor(colors[i % colors.length]);
            canvas.drawRoundRect(bar, barWidth / 2f, barWidth / 2f, paint);
        }
        // Keeps the animation running until stop clears playing.
        if (playing) postInvalidateOnAnimation();
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        if (recognitionListener != null) recognitionListener.onReadyForSpeech(params);
    }

    @Override
    public void onBeginningOfSpeech() {
        if (recognitionListener != null) recognitionListener.onBeginningOfSpeech();
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // The new level shows on the next frame of the loop.
        level = Math.max(0f, Math.min(1f, (rmsdB - RMS_MIN) / (RMS_MAX - RMS_MIN)));
        if (recognitionListener != null) recognitionListener.onRmsChanged(rmsdB);
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        if (recognitionListener != null) recognitionListener.onBufferReceived(buffer);
    }

    @Override
    public void onEndOfSpeech() {
        // Bars drop back to the idle wave once speech ends.
        level = 0f;
        if (recognitionListener != null) recognitionListener.onEndOfSpeech();
    }

    @Override
    public void onError(int error) {
        // An error also drops the bars to the idle wave, but play state is left unchanged.
        level = 0f;
        if (recognitionListener != null) recognitionListener.onError(error);
    }

    @Override
    public void onResults(Bundle results) {
        // Results are only passed on, and the bars keep playing until stop is called.
        if (recognitionListener != null) recognitionListener.onResults(results);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        if (recognitionListener != null) recognitionListener.onPartialResults(partialResults);
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        if (recognitionListener != null) recognitionListener.onEvent(eventType, params);
    }
}
