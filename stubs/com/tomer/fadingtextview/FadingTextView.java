// Stand-in for FadingTextView (not on Maven Central): a TextView that shows its texts in turn, fading between them.
package com.tomer.fadingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FadingTextView extends TextView {
    public static final int MILLISECONDS = 1;
    public static final int SECONDS = 2;
    public static final int MINUTES = 3;

    private static final long FADE_MS = 300;

    private CharSequence[] texts = new CharSequence[0];
    private long timeoutMs = 15000;
    private int position;
    private boolean attached;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (texts.length == 0) return;
            animate().alpha(0f).setDuration(FADE_MS).withEndAction(new Runnable() {
                @Override
                public void run() {
                    position = (position + 1) % texts.length;
                    setText(texts[position]);
                    animate().alpha(1f).setDuration(FADE_MS).start();
                }
            }).start();
            schedule();
        }
    };

    public FadingTextView(Context context) {
        super(context);
    }

    public FadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTexts(String[] texts) {
        this.texts = texts == null ? new CharSequence[0] : texts.clone();
        position = 0;
        if (this.texts.length > 0) {
            setText(this.texts[0]);
        }
        schedule();
    }

    /**
     * The unit is MILLISECONDS, SECONDS or MINUTES.
     */
    public void setTimeout(double timeout, int unit) {
        double ms;
        switch (unit) {
            case MILLISECONDS:
                ms = timeout;
                break;
            case MINUTES:
                ms = timeout * 60000d;
                break;
            default:
                ms = timeout * 1000d;
                break;
        }
        timeoutMs = Math.max(FADE_MS * 2, (long) ms);
        schedule();
    }

    /**
     * The same as setTimeout; some callers use this name.
     */
    public void j(double timeout, int unit) {
        setTimeout(timeout, unit);
    }

    private void schedule() {
        removeCallbacks(next);
        if (attached && texts.length > 1) {
            postDelayed(next, timeoutMs);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
