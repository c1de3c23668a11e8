// Stand-in for the app's copy of MPAndroidChart (its module is missing from the tree): charts that hold and draw only the data they are given.
package com.valsavo.client.ui.view.charting.animation;

import android.animation.ValueAnimator;

/**
 * Phases from 0 to 1 that scale what the renderers draw while an animation runs.
 */
public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener listener;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (float) animation.getAnimatedValue();
                if (listener != null) listener.onAnimationUpdate(animation);
            }
        });
        phaseY = 0f;
        animator.start();
    }
}
