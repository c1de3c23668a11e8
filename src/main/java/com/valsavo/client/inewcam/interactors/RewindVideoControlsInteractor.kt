/*
 * Adds up repeated backward and forward rewind taps into pending totals with "mm:ss" labels. Every
 * tap restarts a 1.5 s timer, so a burst of taps produces one emission per direction. When the
 * timer fires, it publishes the totals as (isForward, ms) pairs and then resets them.
 */
package com.valsavo.client.inewcam.interactors

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class RewindVideoControlsInteractor {
    companion object {
        const val BACKWARD_REWIND_STEP_MS = 10_000L
        const val FORWARD_REWIND_STEP_MS = 30_000L
        const val DELAY_TO_APPLY_REWIND_MS = 1_500L
    }

    /**
     * The BehaviorRelay replays the last pair to new subscribers. true means forward.
     */
    val rewindTimeObservable: Observable<Pair<Boolean, Long>>
        get() = rewindTime

    private val rewindTime = BehaviorRelay.create<Pair<Boolean, Long>>()
    private val rewindTimerDisposable = CompositeDisposable()
    /**
     * UTC keeps the duration, which is formatted as epoch millis, from shifting by the local
     * offset. Minutes wrap at 60. For example, three backward taps make 30000, shown as "-00:30".
     */
    private val rewindTimeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    var currentForwardTime = 0L
    var currentBackwardTime = 0L
    var currentForwardTimeText = ""
    var currentBackwardTimeText = ""

    fun startRewindTimer() {
        // Disposes the pending timer, so only the latest tap's timer fires.
        rewindTimerDisposable.clear()

        Single
            .timer(DELAY_TO_APPLY_REWIND_MS, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Locks the same monitor as the @Synchronized methods, so taps and this flush
                // never interleave. Backward is emitted before forward.
                synchronized(this) {
                    if (currentBackwardTime > 0L) rewindTime.accept(Pair(false, currentBackwardTime))
                    if (currentForwardTime > 0L) rewindTime.accept(Pair(true, currentForwardTime))
                    // Resets only the times, so the text fields keep their last labels.
                    clearStates()
                }
            }, AndroidUtils::log)
            .addTo(rewindTimerDisposable)
    }

    @Synchronized
    fun decreaseTime() {
        currentBackwardTime += BACKWARD_REWIND_STEP_MS
        currentBackwardTimeText = "-${rewindTimeFormat.format(currentBackwardTime)}"
        startRewindTimer()
    }

    @Synchronized
    fun increaseTime() {
        currentForwardTime += FORWARD_REWIND_STEP_MS
        currentForwardTimeText = "+${rewindTimeFormat.format(currentForwardTime)}"
        startRewindTimer()
    }

    private fun clearStates() {
        currentForwardTime = 0L
        currentBackwardTime = 0L
    }

    /**
     * Stays true from the first tap until the timer flushes.
     */
    @Synchronized
    fun isRewindInProgress() = currentForwardTime > 0L || currentBackwardTime > 0L
}
