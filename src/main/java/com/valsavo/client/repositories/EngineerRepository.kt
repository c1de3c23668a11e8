/*
 * Keeps an engineer-mode flag in private shared preferences and reports whether a device type
 * string is in a fixed list of engineer device types. It also holds public numeric constants for
 * callers to use.
 */
package com.valsavo.client.repositories

import android.content.Context
import android.content.SharedPreferences
import com.valsavo.client.ValsavoApplication

object EngineerRepository {

    private const val KEY = "isEngineer"
    const val CLICKS = 7
    const val MIN_I = 0.5f
    const val MAX_I_SOCKET = 12.9f
    const val MAX_I_RELAY = 14.9f
    const val MAX_T = 100f
    const val MIN_T = 30f

    private val engineerDeviceTypes = listOf(
        "wifi_rps_1_v1",
        "wifi_rps_1_v2",
        "wifi_relay_1_v3",
        "wifi_relay_2_v2"
    )

    /**
     * KEY names both the preferences file and the boolean stored inside it.
     */
    private val preferences: SharedPreferences = ValsavoApplication.mContext.getSharedPreferences(KEY, Context.MODE_PRIVATE)

    fun isEngineer(): Boolean = preferences.getBoolean(KEY, false)

    /**
     * apply saves to disk in the background, but isEngineer sees the new value right away.
     */
    fun setEngineer(value: Boolean) = preferences.edit().putBoolean(KEY, value).apply()

    /**
     * A null type returns false, because the list holds no null entries.
     */
    fun isEngineerDeviceType(type: String?): Boolean {
        return engineerDeviceTypes.contains(type)
    }
}
