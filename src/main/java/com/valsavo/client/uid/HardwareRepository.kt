/*
 * Supplies a per-install identifier cached in memory and in private shared preferences.
 * getHardwareId checks the in-memory field first, then the stored value, and only when both are
 * absent reads the Android ID or falls back to a random UUID, then stores it. The method is
 * synchronized, so concurrent first calls cannot each generate and keep different values.
 */
package com.valsavo.client.uid

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID
import timber.log.Timber

class HardwareRepository(val appContext: Context) {
    private val hardwarePrefsName = "hardwarePrefs"
    private val hardwareIdPrefKey = "hardwareIdKey"

    private var cachedHardwareId: String? = null

    @SuppressLint("HardwareIds")
    private fun readAndroidId(): String? {
        return Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
    }

    @Synchronized
    fun getHardwareId(): String {
        cachedHardwareId?.let { return it }

        val sharedPrefs =
            appContext.getSharedPreferences(hardwarePrefsName, Context.MODE_PRIVATE)

        cachedHardwareId = sharedPrefs.getString(hardwareIdPrefKey, null)
        if (cachedHardwareId != null) {
            Timber.d("User identifier $cachedHardwareId")
            return cachedHardwareId!!
        }

        // Fall back to a random UUID when the Android ID is unavailable
        cachedHardwareId = runCatching {
            readAndroidId()
        }.getOrNull() ?: UUID.randomUUID().toString()

        // apply writes to disk asynchronously, and the in-memory field serves later calls in the
        // meantime.
        with(sharedPrefs.edit()) {
            putString(hardwareIdPrefKey, cachedHardwareId)
            apply()
        }

        Timber.d("User identifier $cachedHardwareId")

        return cachedHardwareId!!
    }

}
