/*
 * Persists one missed-call counter in its own preferences file, under a key equal to the file
 * name. The counter reads 0 when unset, and clearMissedCalls writes 0 through the setter.
 */
package com.valsavo.client.modules.iot.calls

import android.content.Context
import android.content.SharedPreferences

import com.valsavo.client.ValsavoApplication

object MissingCallRepository {
    private const val PREFS_MISSED_CALLS_COUNT = "prefs_missed_calls"

    private val preferences: SharedPreferences
        get() = ValsavoApplication.context.getSharedPreferences(PREFS_MISSED_CALLS_COUNT, Context.MODE_PRIVATE)

    var missedCallsCount: Int
        get() = preferences.getInt(PREFS_MISSED_CALLS_COUNT, 0)
        set(value) {
            preferences.edit().putInt(PREFS_MISSED_CALLS_COUNT, value).apply()
        }

    fun clearMissedCalls() {
        missedCallsCount = 0
    }
}
