/*
 * Stores ringtone, vibration and missed-call notification preferences in the private
 * "user_app_settings" file, reading it on every access. Switches default to true, and melodies
 * default to the system ringtone or notification sound. Because every getter has a default,
 * restoreDefaultSettings only needs to clear the file.
 */
package com.valsavo.client.modules.iot.calls

import android.content.Context
import android.content.SharedPreferences
import android.media.RingtoneManager

import com.valsavo.client.ValsavoApplication

object CallUserSettings {
    private const val PREFS_USER_SETTINGS = "user_app_settings"

    private const val KEY_CALL_MELODY_SETTING = "call_melody_setting"
    private const val KEY_CALL_VIBRATION_SETTING = "call_vibration_setting"

    private const val KEY_MISSED_MELODY_SETTING = "missed_melody_setting"
    private const val KEY_MISSED_NOTIFICATION_SETTING = "missed_notification_setting"
    private const val KEY_MISSED_VIBRATION_SETTING = "missed_vibration_setting"

    private val preferences: SharedPreferences
        get() = ValsavoApplication.context.getSharedPreferences(PREFS_USER_SETTINGS, Context.MODE_PRIVATE)

    var settingCallVibration: Boolean
        get() = preferences.getBoolean(KEY_CALL_VIBRATION_SETTING, true)
        set(value) {
            preferences.edit().putBoolean(KEY_CALL_VIBRATION_SETTING, value).apply()
        }

    /**
     * Holds a URI in string form. When nothing is stored, the default ringtone URI is returned,
     * and the default is recomputed on each read.
     */
    var settingCallMelodyUri: String
        get() = preferences.getString(KEY_CALL_MELODY_SETTING, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).toString())!!
        set(value) {
            preferences.edit().putString(KEY_CALL_MELODY_SETTING, value).apply()
        }

    var settingMissedNotification: Boolean
        get() = preferences.getBoolean(KEY_MISSED_NOTIFICATION_SETTING, true)
        set(value) {
            preferences.edit().putBoolean(KEY_MISSED_NOTIFICATION_SETTING, value).apply()
        }

    var settingMissedVibration: Boolean
        get() = preferences.getBoolean(KEY_MISSED_VIBRATION_SETTING, true)
        set(value) {
            preferences.edit().putBoolean(KEY_MISSED_VIBRATION_SETTING, value).apply()
        }

    /**
     * Integer form of settingMissedVibration for callers that need a number: 2 when enabled, 0
     * when disabled.
     */
    fun missedVibrateSetting(): Int = if (settingMissedVibration) 2 else 0

    var settingMissedMelodyUri: String
        get() = preferences.getString(KEY_MISSED_MELODY_SETTING, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString())!!
        set(value) {
            preferences.edit().putString(KEY_MISSED_MELODY_SETTING, value).apply()
        }

    /**
     * Removes every key, so each getter falls back to its default; apply writes asynchronously.
     */
    fun restoreDefaultSettings() {
        preferences.edit().clear().apply()
    }
}
