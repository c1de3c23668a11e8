package com.valsavo.client.ui.view.lineartimer

import android.os.CountDownTimer

/**
 * Timer that fills a LinearTimerView over its duration and reports a tick every interval. With
 * COUNT_DOWN_TIMER the ticks carry the time left, otherwise the time gone. Built with Builder.
 */
class LinearTimer private constructor(builder: Builder) {

    interface TimerListener {
        fun animationComplete()

        fun timerTick(tickUpdateInMillis: Long)

        fun onTimerReset()
    }

    private val view = builder.view
    private val duration = builder.duration
    private val listener = builder.listener
    private val countType = builder.countType
    private val interval = builder.interval
    private var timer: CountDownTimer? = null

    /**
     * Starts from the beginning; a timer already running is reset first.
     */
    fun startTimer() {
        timer?.let {
            it.cancel()
            listener?.onTimerReset()
        }
        view?.setProgress(0f)
        timer = object : CountDownTimer(duration, interval) {
            override fun onTick(millisUntilFinished: Long) {
                view?.setProgress(1f - millisUntilFinished / duration.toFloat())
                listener?.timerTick(if (countType == COUNT_DOWN_TIMER) millisUntilFinished else duration - millisUntilFinished)
            }

            override fun onFinish() {
                view?.setProgress(1f)
                timer = null
                listener?.animationComplete()
            }
        }.start()
    }

    class Builder {
        internal var view: LinearTimerView? = null
        internal var duration = 0L
        internal var listener: TimerListener? = null
        internal var countType = COUNT_DOWN_TIMER
        internal var interval = DEFAULT_INTERVAL

        fun linearTimerView(view: LinearTimerView) = apply { this.view = view }

        fun duration(duration: Long) = apply { this.duration = duration }

        fun timerListener(listener: TimerListener) = apply { this.listener = listener }

        fun getCountUpdate(countType: Int, interval: Long) = apply {
            this.countType = countType
            this.interval = interval
        }

        fun build() = LinearTimer(this)
    }

    companion object {
        const val COUNT_DOWN_TIMER = 3
        private const val DEFAULT_INTERVAL = 1000L
    }
}
