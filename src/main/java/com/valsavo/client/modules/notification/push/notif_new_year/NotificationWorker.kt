/*
 * When the delayed job runs, it rebuilds the receiver's broadcast PendingIntent from the new_year
 * flag, reading a missing flag as the real greeting, and sends it, so delivery goes through
 * NotificationReceiver.
 */
package com.valsavo.client.modules.notification.push.notif_new_year

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class NotificationWorker(
    val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val isNewYear = inputData.getBoolean("new_year", true)
        val alarmPendingIntent = NotificationReceiver.getAlarmIntent(context, !isNewYear)
        alarmPendingIntent?.send()

        return Result.success()
    }
}
