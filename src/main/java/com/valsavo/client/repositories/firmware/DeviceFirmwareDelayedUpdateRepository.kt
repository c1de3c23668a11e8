/*
 * Keeps one app-wide delayed firmware update status as an Int in the default SharedPreferences,
 * plus a deadline timestamp that only the ask-later state uses. Reads go through
 * getDelayedUpdateStatus, which turns an expired ask-later into need. updateDelayedUpdateStatus
 * only switches between not-need and need, so a scheduled or postponed choice survives later
 * device checks.
 */
package com.valsavo.client.repositories.firmware

import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.valsavo.client.ValsavoApplication

import java.util.concurrent.TimeUnit

object DeviceFirmwareDelayedUpdateRepository {

    const val NIGHT_UPDATE_START_HOUR = 3
    const val NIGHT_UPDATE_END_HOUR = 5

    private const val DELAYED_UPDATE_STATUS_KEY = "delayedUpdateStatusKey"
    private const val DELAYED_UPDATE_AFTER_KEY = "delayedUpdateAfterKey"

    const val DELAYED_UPDATE_NOT_NEED = 1
    const val DELAYED_UPDATE_SCHEDULED_AT_NIGHT = 2
    const val DELAYED_UPDATE_SCHEDULED_NOW = 3
    const val DELAYED_UPDATE_ASK_LATER = 4
    const val DELAYED_UPDATE_NEED = 5

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(ValsavoApplication.mContext)

    fun updateDelayedUpdateStatus(isDevicesNeedDelayedUpdate: Boolean) {
        val status = getDelayedUpdateStatus()
        // Scheduled and ask-later states are left as they are; only not-need and need are
        // recomputed from the devices.
        if (status != DELAYED_UPDATE_NOT_NEED && status != DELAYED_UPDATE_NEED) return

        setDelayedUpdateStatus(if (isDevicesNeedDelayedUpdate) DELAYED_UPDATE_NEED else DELAYED_UPDATE_NOT_NEED)
    }

    fun setDelayedUpdateStatus(status: Int) {
        preferences.edit().putInt(DELAYED_UPDATE_STATUS_KEY, status).apply()

        // Ask-later stores a deadline one day ahead; for example, if asked at time T, the status
        // reads as need from T + 86,400,000 ms on.
        if (status == DELAYED_UPDATE_ASK_LATER) {
            preferences.edit().putLong(DELAYED_UPDATE_AFTER_KEY,
                    System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)).apply()
        }
    }

    fun getDelayedUpdateStatus(): Int {
        val status = preferences.getInt(DELAYED_UPDATE_STATUS_KEY, DELAYED_UPDATE_NOT_NEED)

        return if (status == DELAYED_UPDATE_ASK_LATER
                && System.currentTimeMillis() >= preferences.getLong(DELAYED_UPDATE_AFTER_KEY, System.currentTimeMillis())) {
            // Need is written back, so later reads no longer check the deadline.
            preferences.edit().putInt(DELAYED_UPDATE_STATUS_KEY, DELAYED_UPDATE_NEED).apply()
            DELAYED_UPDATE_NEED
        } else {
            status
        }
    }

}
