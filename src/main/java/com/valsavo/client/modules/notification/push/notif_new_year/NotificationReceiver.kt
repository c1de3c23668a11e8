/*
 * Schedules and shows a one-time greeting notification for midnight on the first day of
 * YEAR_TO_NOTIF. setupAlarmNewYear arms two paths: a WorkManager job delayed until that moment
 * and, when exact-alarm permission is held, an exact alarm. Both paths end by sending the same
 * broadcast PendingIntent back to this receiver. onReceive handles the broadcast asynchronously
 * under a CPU wake lock. ACTION shows the greeting once, guarded by a preference flag, ACTION_TEST
 * shows it every time, and boot or permission-change broadcasts re-arm the schedule. Test mode
 * fires MINUTES_SCHEDULED minutes from now instead of at the target date.
 */
package com.valsavo.client.modules.notification.push.notif_new_year

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.notification.push.notif_new_year.utils.AlarmAlertWakeLock
import com.valsavo.client.modules.notification.push.notif_new_year.utils.hasExactAlarmPermission
import com.valsavo.client.modules.notification.push.notif_new_year.utils.setExactAlarm
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.applicationScope
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class NotificationReceiver : BroadcastReceiver() {

    /**
     * The wake lock is taken at the start of onReceive and released only after handleIntent has
     * finished, so the CPU stays awake while the coroutine runs.
     */
    private val alarmWakeLock = AlarmAlertWakeLock

    /**
     * goAsync keeps the broadcast open after this method returns. The work then runs on the main
     * thread in applicationScope, and the pending result is finished before the wake lock is
     * released.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        Timber.d("onReceive")
        val result: PendingResult? = goAsync()
        Timber.d("goAsync")
        alarmWakeLock.acquireCpuWakeLock(context)
        applicationScope.launch(Dispatchers.Main) {
            Timber.d("scope.launch")
            handleIntent(context, intent)
            result?.finish()
            alarmWakeLock.releaseCpuLock()
        }
    }

    /**
     * A null intent or any unlisted action falls through the when and does nothing.
     */
    private fun handleIntent(context: Context, intent: Intent?) {
        when (intent?.action) {
            "android.intent.action.BOOT_COMPLETED" -> {
                if (hasExactAlarmPermission(context))
                    setupAlarmNewYear(context, test = false)
            }

            "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED" -> {
                if (hasExactAlarmPermission(context))
                    setupAlarmNewYear(context, test = false)
            }

            // The alarm and the worker both deliver ACTION. The flag is written before the
            // notification is shown, so whichever broadcast arrives second finds it set and shows
            // nothing. apply updates the in-memory prefs at once, even though the disk write is
            // asynchronous.
            ACTION -> {
                val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                //проверяем, показывали мы уже поздравление или нет
                if (!prefs.getBoolean(NEW_YEAR_TAG, false)) {
                    val editor = prefs.edit()
                    editor.putBoolean(NEW_YEAR_TAG, true)
                    editor.apply()
                    showNewYearNotification(context)
                }
            }

            ACTION_TEST -> {
                showNewYearNotification(context)
            }
        }
    }

    /**
     * The tap opens MainActivity with its extras. FLAG_ONE_SHOT lets the PendingIntent be used
     * only once, and auto-cancel removes the notification after the tap.
     */
    private fun showNewYearNotification(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val openApp = Intent(ValsavoApplication.context, MainActivity::class.java).apply {
            putExtra("TAB_TO_OPEN", 2)
            putExtra("SNEG_IDI", true)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK /*Этот флаг используется для запуска активности в
                 новом независимом задании. Это означает, что активность не будет открываться в
                 том же задании, где была вызвана, а будет создано новое задание для нее.*/
            )
        }

        val pendingIntentMainActivity: PendingIntent = PendingIntent.getActivity(
            ValsavoApplication.context, //Контекст, на основе которого создается
            6,
            openApp,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(
            context,
            WhiteLabelConfig.notificationChannelId
        )
            .setSmallIcon(com.valsavo.client.R.mipmap.android_notification_icon) // необходимо для показа уведомлений
            .setContentTitle(context.getString(R.string.happy_new_year))
            .setContentText(context.getString(R.string.happy_new_year_long))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(context.getString(R.string.happy_new_year_long))
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_ALARM) //указание, что уведомление о запуске/тревоги
            .setContentIntent(pendingIntentMainActivity)
            .setAutoCancel(true)

        // The displayed timestamp is the start of the target year, not the moment the broadcast
        // arrived.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, YEAR_TO_NOTIF)
            set(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.MILLISECOND, 0)
        }

        notificationBuilder.setWhen(calendar.timeInMillis)

        // A fixed id means a repeated test display replaces the earlier notification instead of
        // adding another.
        notificationManager.notify(
            666,
            notificationBuilder.build()
        )
    }

    companion object {
        const val YEAR_TO_NOTIF = 2024
        const val NEW_YEAR_TAG = "new_year_2024_alarm"
        const val NEW_YEAR_TEST_TAG = "new_year_test_2024_alarm"
        const val ACTION = "com.valsavo.client.NOTIFICATION"
        const val ACTION_TEST = "com.valsavo.client.NOTIFICATION_TEST"
        const val MINUTES_SCHEDULED = 10

        /**
         * Intents are matched by action as well as component, so the real and test variants are
         * distinct PendingIntents under the same request code. FLAG_UPDATE_CURRENT reuses an
         * existing match, so the worker and the alarm send an equal broadcast.
         */
        fun getAlarmIntent(context: Context, test: Boolean): PendingIntent? {
            //Интент для обработки ресивера отправки уведомления в опр время
            val intent = Intent(context, NotificationReceiver::class.java)
            intent.action = if (test) ACTION_TEST else ACTION

            return PendingIntent.getBroadcast(
                context,
                100,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
                        or PendingIntent.FLAG_IMMUTABLE
            )
        }

        /**
         * The worker is always scheduled first. The exact alarm is added only with permission;
         * without permission the user is sent to the exact-alarm settings screen instead.
         */
        fun setupAlarmNewYear(context: Context, test: Boolean) {
            scheduleAlarmWork(context, test)

            if (hasExactAlarmPermission(context)) {
                val alarmIntentPending = getAlarmIntent(context, test)
                if (alarmIntentPending != null) {
                    val alarmTime = Calendar.getInstance().apply {
                        set(Calendar.YEAR, YEAR_TO_NOTIF)
                        set(Calendar.DAY_OF_YEAR, 1)
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                    // Only the real target can lie in the past. Test mode always aims at now plus
                    // MINUTES_SCHEDULED, so with the value 10 it fires ten minutes from now.
                    if (!test && alarmTime.timeInMillis <= Calendar.getInstance().timeInMillis) {
                        Timber.e("It is not possible to set alarm in the past")
                        return
                    }
                    context.setExactAlarm(
                        if (test) getTimeAfterMinutes(MINUTES_SCHEDULED) else alarmTime.time.time,
                        alarmIntentPending
                    )
                }
            } else {
                //Если разрешения нет, то отправляем пользователя на соответствующий экран настроек
                val intent = Intent().apply {
                    action = "android.settings.REQUEST_SCHEDULE_EXACT_ALARM"
                }
                context.startActivity(intent)
            }
        }

        /**
         * Computes the delay from now to the target. For example, thirty minutes before the target
         * the delay is 1,800,000 ms. If the target has passed, it returns before touching any
         * existing work.
         */
        private fun scheduleAlarmWork(context: Context, test: Boolean) {
            val nowTime = Calendar.getInstance().timeInMillis
            val alarmTime: Calendar = if (!test) {
                Calendar.getInstance().apply {
                    set(Calendar.YEAR, YEAR_TO_NOTIF)
                    set(Calendar.DAY_OF_YEAR, 1)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
            } else {
                Calendar.getInstance().apply {
                    add(Calendar.MINUTE, MINUTES_SCHEDULED)
                }
            }
            val instanceTime = Calendar.getInstance().timeInMillis
            if (alarmTime.timeInMillis <= instanceTime) {
                Timber.e("It is not possible to set alarm in the past")
                return
            }
            val durationUntilAlarmTime = alarmTime.timeInMillis - nowTime
            val workManager = WorkManager.getInstance(context.applicationContext)
            val constraints = Constraints.Builder()
                .build()

            // Cancelling by tag first means repeated calls, such as after a reboot or a permission
            // change, replace the earlier job instead of stacking copies.
            workManager.cancelAllWorkByTag(
                if (!test)
                    NEW_YEAR_TAG
                else
                    NEW_YEAR_TEST_TAG
            )

            // The worker reads new_year back and passes its inverse as test, so it rebuilds the
            // same action this call used.
            val inputData = Data.Builder()
                .putBoolean("new_year", !test)
                .build()

            val alarmWork = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                .apply {
                    setConstraints(constraints)
                    setInputData(inputData)
                    setInitialDelay(durationUntilAlarmTime, TimeUnit.MILLISECONDS)
                    addTag(
                        if (!test)
                            NEW_YEAR_TAG
                        else
                            NEW_YEAR_TEST_TAG
                    )
                }.build()

            workManager.enqueue(alarmWork)
        }

        /**
         * Returns epoch milliseconds from the current time plus the given minutes, the format the
         * exact alarm takes.
         */
        private fun getTimeAfterMinutes(minutes: Int): Long {
            val alarmCalendar: Calendar = Calendar.getInstance()
            alarmCalendar.add(Calendar.MINUTE, minutes)
            return alarmCalendar.time.time
        }
    }
}
