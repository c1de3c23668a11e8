/*
 * Stores logging switches in a private SharedPreferences file. Each setter writes one key and the
 * matching getter reads that same key back with a default of false, so a switch that was never set
 * counts as off.
 */
package com.valsavo.client.modules.dev.settings

import android.content.Context
import android.content.SharedPreferences

import com.valsavo.client.ValsavoApplication

object LogSettings {
    private const val LOG_PREFERENCES = "log_preferences"
    private const val CLOUD_RF868_ENABLED = "log_868"
    private const val CLOUD_LOGS_ENABLED = "log_cloud"
    private const val LOCAL_WIFI_LOGS_ENABLED = "log_local_wifi"
    private const val OK_HTTP_PROFILER_ENABLED = "ok_http_profiler"

    /**
     * The file is looked up again from the application context on every access rather than cached.
     */
    private val preferences: SharedPreferences
        get() = ValsavoApplication.getContext().getSharedPreferences(
            LOG_PREFERENCES,
            Context.MODE_PRIVATE
        )

    /**
     * Логированиется ли работа cloud settings
     */
    fun isLogCloud() = preferences.getBoolean(CLOUD_LOGS_ENABLED, false)

    /**
     * Логированиется ли события local wifi
     */
    fun isLogLocalWifiEvents() = preferences.getBoolean(LOCAL_WIFI_LOGS_ENABLED, false)

    /**
     * Логированиется ли работа устройств раб.частоте (868)
     */
    fun isLogRf868() = preferences.getBoolean(CLOUD_RF868_ENABLED, false)

    /**
     * apply() updates the in-memory values at once and writes them to disk in the background, so a
     * later getter sees the new value immediately.
     */
    fun setLogCloud(value: Boolean) {
        preferences.edit()
            .putBoolean(CLOUD_LOGS_ENABLED, value)
            .apply()
    }

    fun setLogLocalWifiEvents(value: Boolean) {
        preferences.edit()
            .putBoolean(LOCAL_WIFI_LOGS_ENABLED, value)
            .apply()
    }

    fun setLogRf868(value: Boolean) {
        preferences.edit()
            .putBoolean(CLOUD_RF868_ENABLED, value)
            .apply()
    }
}
