package com.valsavo.client.modules.notification.push.notif_new_year.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

/**
 * Before Android 12 exact alarms need no permission.
 */
fun hasExactAlarmPermission(context: Context): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    return alarmManager.canScheduleExactAlarms()
}

/**
 * Wakes the device at [triggerAtMillis] (wall-clock time), also in Doze.
 */
fun Context.setExactAlarm(triggerAtMillis: Long, operation: PendingIntent) {
    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation)
}
