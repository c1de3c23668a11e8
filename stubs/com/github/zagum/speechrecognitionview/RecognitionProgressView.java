// Stand-in for Android-SpeechRecognitionView (not on Maven Central): draws coloured bars that follow the recogniser's sound level.
package com.github.zagum.speechrecognitionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Becomes the listener of the SpeechRecognizer it is given and forwards every callback to the
 * listener set with setRecognitionListener.
 */
public class RecognitionProgressView extends View implements RecognitionListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = new int[]{0xFF3C78D8, 0xFFE06666, 0xFFFFD966, 0xFF6AA84F, 0xFF8E7CC3};
    private int[] barMaxHeightsDp = new int[]{60, 76, 58, 80, 55};
    private RecognitionListener recognitionListener;
    private boolean playing;
    private float level;

    public RecognitionProgressView(Context context) {
        super(context);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpeechRecognizer(SpeechRecognizer recognizer) {
        if (recognizer != null) {
            recognizer.setRecognitionListener(this);
        }
    }

    public void setRecognitionListener(RecognitionListener listener) {
        recognitionListener = listener;
    }

    public void setColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
            invalidate();
        }
    }

    public void setBarMaxHeightsInDp(int[] heights) {
        if (heights != null && heights.length > 0) {
            barMaxHeightsDp = heights.clone();
            invalidate();
        }
    }

    public void play() {
        playing = true;
        invalidate();
    }

    public void stop() {
        playing = false;
        level = 0f;
        invalidate();
    }

    /**
     * Draws each bar once at a height set by the stored level, with no animation, unlike the
     * library, which animates its bars.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = colors.length;
        if (count == 0 || getWidth() == 0) return;
        float density = getResources().getDisplayMetrics().density;
        float slot = getWidth() / (float) count;
        float radius = Math.min(slot / 4f, 5f * density);
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(colors[i]);
            float maxH = barMaxHeightsDp[Math.min(i, barMaxHeightsDp.length - 1)] * density;
            float h = playing ? Math.max(2 * radius, maxH * level) : 2 * radius;
            float cx = slot * i + slot / 2f;
            canvas.drawRoundRect(cx - radius, centerY - h / 2f, cx + radius, centerY + h / 2f, radius, radius, paint);
        }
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
        // rmsdB runs roughly from -2 to 10; it is mapped onto 0..1 of the bar heights.
        level = Math.max(0f, Math.min(1f, (rmsdB + 2f) / 12f));
        invalidate();
        if (recognitionListener != null) recognitionListener.onRmsChanged(rmsdB);
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        if (recognitionListener != null) recognitionListener.onBufferReceived(buffer);
    }

    @Override
    public void onEndOfSpeech() {
        level = 0f;
        invalidate();
        if (recognitionListener != null) recognitionListener.onEndOfSpeech();
    }

    @Override
    public void onError(int error) {
        if (recognitionListener != null) recognitionListener.onError(error);
    }

    @Override
    public void onResults(Bundle results) {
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
