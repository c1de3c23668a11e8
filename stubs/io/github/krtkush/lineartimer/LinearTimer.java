// Stand-in for LinearTimer (not on Maven Central): a countdown that fills its view and reports ticks.
package io.github.krtkush.lineartimer;

import android.os.CountDownTimer;

public class LinearTimer {
    public static final int COUNT_UP_TIMER = 1;
    public static final int COUNT_DOWN_TIMER = 3;

    public interface TimerListener {
        void animationComplete();

        void timerTick(long tickUpdateInMillis);

        /**
         * Never called in this stub, which has no reset method; LinearTimer calls it when the
         * timer is reset.
         */
        void onTimerReset();
    }

    private final LinearTimerView view;
    private final long duration;
    private final TimerListener listener;
    private final int countType;
    private final long tickInterval;
    private CountDownTimer timer;

    private LinearTimer(Builder b) {
        view = b.view;
        duration = b.duration;
        listener = b.listener;
        countType = b.countType;
        tickInterval = b.tickInterval;
    }

    public void startTimer() {
        if (timer != null) timer.cancel();
        timer = new CountDownTimer(duration, tickInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (view != null) view.setProgress(1f - millisUntilFinished / (float) duration);
                if (listener != null) {
                    listener.timerTick(countType == COUNT_UP_TIMER ? duration - millisUntilFinished : millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) view.setProgress(1f);
                if (listener != null) listener.animationComplete();
            }
        };
        timer.start();
    }

    public static class Builder {
        private LinearTimerView view;
        private long duration;
        private TimerListener listener;
        private int countType = COUNT_DOWN_TIMER;
        private long tickInterval = 1000;

        public Builder linearTimerView(LinearTimerView view) {
            this.view = view;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder timerListener(TimerListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * countType is COUNT_UP_TIMER or COUNT_DOWN_TIMER; ticks come every interval ms.
         */
        public Builder getCountUpdate(int countType, long interval) {
            this.countType = countType;
            this.tickInterval = interval;
            return this;
        }

        public LinearTimer build() {
            return new LinearTimer(this);
        }
    }
}
