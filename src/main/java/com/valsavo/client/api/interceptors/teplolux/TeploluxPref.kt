/*
 * Holds one auth-status string in a private SharedPreferences file, normally one of the three
 * status constants. TeploluxInterceptor calls setLogoutStatus on a 401, and readers see that
 * through getAuthStatus.
 */
package com.valsavo.client.api.interceptors.teplolux

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import org.koin.core.component.KoinComponent

class TeploluxPref(
    val context: Context
) : KoinComponent {
    fun setLogoutStatus() {
        saveAuthStatus(AUTH_STATUS_LOGGED_OUT)
    }

    /**
     * The preferences are looked up again on every call rather than cached.
     */
    private fun getAuthStatusPreferences(): SharedPreferences =
        context.getSharedPreferences(AUTH_STATUS_FILE_NAME, Context.MODE_PRIVATE)

    fun clearAuthStatus() {
        getAuthStatusPreferences().edit { clear() }
    }

    /**
     * Returns logged-out when nothing is stored, including after clearAuthStatus, so a missing
     * value never reads as authorized.
     */
    fun getAuthStatus(): String? =
        getAuthStatusPreferences().getString(AUTH_STATUS_KEY, AUTH_STATUS_LOGGED_OUT)

    fun saveAuthStatus(status: String) {
        getAuthStatusPreferences().edit { putString(AUTH_STATUS_KEY, status) }
    }

    companion object {
        private const val AUTH_STATUS_FILE_NAME = "auth_status_file"
        private const val AUTH_STATUS_KEY = "auth_status_key"

        const val AUTH_STATUS_AUTHORIZED = "status_authorized"
        const val AUTH_STATUS_LOGGED_OUT = "status_logged_out"
        const val AUTH_STATUS_MUST_LOG_OUT = "status_must_log_out"
    }
}
