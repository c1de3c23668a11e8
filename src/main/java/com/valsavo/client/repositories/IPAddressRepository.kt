/*
 * Keeps one device IP string per natural ID in a private SharedPreferences file named by KEY,
 * which is reopened on every call.
 */
package com.valsavo.client.repositories

import android.content.Context
import android.content.SharedPreferences

class IPAddressRepository(val context: Context) {

    private fun getPreferences(): SharedPreferences =
        context.getSharedPreferences(KEY, Context.MODE_PRIVATE)

    companion object {
        private const val KEY = "ipAddresses"
    }

    fun getIpAddress(naturalId: String): String? {
        return getPreferences().getString(naturalId, null)
    }

    fun removeIpAddress(naturalId: String) {
        // Putting null for a key removes that entry, so a later getIpAddress returns null; apply
        // writes asynchronously.
        getPreferences().edit().putString(naturalId, null).apply()
    }

    fun saveIpAddress(naturalId: String, deviceIp: String) {
        getPreferences().edit().putString(naturalId, deviceIp).apply()
    }
}
