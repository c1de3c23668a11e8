/*
 * Keeps Wi-Fi passwords in a private SharedPreferences file with the SSID as key, passing each
 * password through encode before saving and decode after reading.
 */
package com.valsavo.client.repositories.devices

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object WiFiNetworksRepository : KoinComponent {
    private const val KEY = "ssidPwd"

    /**
     * Adds one to every UTF-8 byte, wrapping 127 to -128, then Base64-encodes the result; decode
     * undoes both steps in reverse order.
     */
    private fun String.encode(): String =
        Base64.encodeToString(toByteArray().map { (it + 1).toByte() }.toByteArray(), Base64.DEFAULT)
    private fun String.decode(): String =
        Base64.decode(toByteArray(), Base64.DEFAULT).map { (it - 1).toByte() }.toByteArray().toString(Charsets.UTF_8)
    private fun getPreferences(): SharedPreferences {
        // Context is resolved through Koin on every access
        val context = object : KoinComponent {
            val value: Context by inject()
        }.value
        return context.getSharedPreferences(KEY, Context.MODE_PRIVATE)
    }

    fun getNetworkPassword(ssid: String): String? {
        // Returns null when no password was saved for this SSID.
        return getPreferences().getString(ssid, null)?.decode()
    }

    fun saveNetworkPassword(ssid: String, password: String) {
        getPreferences().edit().putString(ssid, password.encode()).apply()
    }
}
