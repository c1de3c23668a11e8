/*
 * Exposes persisted call settings as properties backed by the private "baresip_settings"
 * preferences file. Each getter reads the file on every access. Each setter writes one key with
 * apply, which commits to disk asynchronously, so the value survives restarts.
 */
package com.valsavo.client.modules.iot.calls

import android.content.Context
import android.content.SharedPreferences

import com.valsavo.client.ValsavoApplication

object BaresipSettings {
    private const val BARESIP_SETTINGS = "baresip_settings"
    private const val AEC = "aec"

    /**
     * Looked up through the application context on each access, not cached.
     */
    private val preferences: SharedPreferences
        get() = ValsavoApplication.context.getSharedPreferences(BARESIP_SETTINGS, Context.MODE_PRIVATE)

    var radio_mode: Boolean
        get() = preferences.getBoolean("radio_mode", false)
        set(value) {
            preferences.edit().putBoolean("radio_mode", value).apply()
        }

    /**
     * Writing null removes the key, so the getter returns null again.
     */
    var net_interface: String?
        get() = preferences.getString("net_interface", null)
        set(value) {
            preferences.edit().putString("net_interface", value).apply()
        }

    var hard_proxy: String?
        get() = preferences.getString("hard_proxy", null)
        set(value) {
            preferences.edit().putString("hard_proxy", value).apply()
        }

    var sip_listen: String
        get() = preferences.getString("sip_listen", "0.0.0.0:5060") ?: "0.0.0.0:5060"
        set(value) {
            preferences.edit().putString("sip_listen", value).apply()
        }

    var last_ip_for_local_call: String?
        get() = preferences.getString("last_ip_for_local_call", null)
        set(value) {
            preferences.edit().putString("last_ip_for_local_call", value).apply()
        }

    var local_call: Boolean
        get() = preferences.getBoolean("local_call", false)
        set(value) {
            preferences.edit().putBoolean("local_call", value).apply()
        }
}
