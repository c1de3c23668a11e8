package com.valsavo.client.modules.settings.app.firmware_update.firmware

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.valsavo.client.ValsavoApplication
import java.util.concurrent.TimeUnit

object DeviceFirmwareDelayedUpdateRepository {
    /**
     * Constants
     */
    const val DELAYED_UPDATE_NOT_NEED = 1
    const val DELAYED_UPDATE_SCHEDULED_AT_NIGHT = 2
    const val DELAYED_UPDATE_SCHEDULED_NOW = 3
    const val DELAYED_UPDATE_ASK_LATER = 4
    const val DELAYED_UPDATE_NEED = 5
    const val NIGHT_UPDATE_START_HOUR = 3
    const val NIGHT_UPDATE_END_HOUR = 5

    /**
     * Private constants
     */
    private const val DELAYED_UPDATE_STATUS_KEY = "delayedUpdateStatusKey"
    private const val DELAYED_UPDATE_AFTER_KEY = "delayedUpdateAfterKey"

    /**
     * Fields
     */
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(ValsavoApplication.getContext())

    /**
     * Get current delayed update status of firmware update
     */
    fun getDelayedUpdateStatus(): Int {
        var status = preferences.getInt(DELAYED_UPDATE_STATUS_KEY, DELAYED_UPDATE_NOT_NEED)
        if (status == DELAYED_UPDATE_ASK_LATER) {
            // If no deadline was stored, the current time is used, so a stored ask-later with no
            // deadline counts as expired.
            val repeatTime = preferences.getLong(DELAYED_UPDATE_AFTER_KEY, System.currentTimeMillis())
            if (System.currentTimeMillis() >= repeatTime) {
                // Saving NEED makes the expiry permanent, so later reads skip this time check.
                status = DELAYED_UPDATE_NEED
                preferences.edit().putInt(DELAYED_UPDATE_STATUS_KEY, status).apply()
            }
        }
        return status
    }

    /**
     * Set delayed update status of firmware update
     *
     * @param status new status of delayed firmware update
     */
    fun setDelayedUpdateStatus(status: Int) {
        preferences.edit().putInt(DELAYED_UPDATE_STATUS_KEY, status).apply()
        if (status == DELAYED_UPDATE_ASK_LATER) {
            // The deadline is one day from now. If set at time t in ms, it reads as NEED from t +
            // 86,400,000.
            preferences.edit().putLong(DELAYED_UPDATE_AFTER_KEY, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)).apply()
        }
    }

    /**
     * Handle devices update flag and set corresponding delayed status
     *
     * @param isDevicesNeedDelayedUpdate flag - is devices need delayed update
     */
    fun updateDelayedUpdateStatus(isDevicesNeedDelayedUpdate: Boolean) {
        // Do not update devices for cases when user ask later or already asked for it
        val currentStatus = getDelayedUpdateStatus()
        // Only NOT_NEED and NEED are replaced. A scheduled update or an ask-later that hasn't
        // expired yet keeps its status, since an expired ask-later already reads as NEED here.
        if (currentStatus != DELAYED_UPDATE_NOT_NEED && currentStatus != DELAYED_UPDATE_NEED) {
            return
        }
        val status = if (!isDevicesNeedDelayedUpdate) DELAYED_UPDATE_NOT_NEED else DELAYED_UPDATE_NEED
        setDelayedUpdateStatus(status)
    }
}
