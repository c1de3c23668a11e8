/*
 * Handles each tick of the send-code countdown for one number or mail address. While the timer is
 * active it emits the seconds left. At expiry it emits null, clears the error, and cancels and
 * removes the timer, with any failure swallowed.
 */
package com.valsavo.client.modules.authorization.auth

import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

internal class SendCodeTimerTick(
    val timers: AuthViewModel.Timers,
    val model: AuthViewModel,
    val numberOrMail: String,
    val leftTime: Long
) : suspend (LocalDateTime) -> Unit {
    override suspend operator fun invoke(time: LocalDateTime) {
        runCatching {
            val timers = model.timersByNumber[numberOrMail] ?: return
            val delta = System.currentTimeMillis() - timers.lastNumberSentTime
            // Elapsed time is truncated to whole seconds. With leftTime 60 and 15,500 ms elapsed,
            // the result is 60 - 15 = 45.
            val secondToCompleteCount = leftTime - delta / TimeUnit.SECONDS.toMillis(1L)
            val isActive = timers.isActive
            if (secondToCompleteCount > 0L) {
                if (isActive) model.numberUpdateTimeSubject.emit(secondToCompleteCount.toInt())
            } else {
                if (isActive) {
                    model.numberUpdateTimeSubject.emit(null)
                    model.clearErrorInternal()
                }
                model.timersByNumber[numberOrMail]?.timer?.cancel()
                model.timersByNumber.remove(numberOrMail)
            }
        }
    }
}
