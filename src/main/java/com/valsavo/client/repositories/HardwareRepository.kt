/*
 * Keeps one device identifier: it is taken from memory, then from private SharedPreferences, and
 * otherwise generated once and saved there, so later calls and restarts get the same value.
 */
package com.valsavo.client.repositories

import android.content.Context
import com.valsavo.client.utils.AndroidUtils
import timber.log.Timber

object HardwareRepository {

    private const val HARDWARE_PREFS = "hardwarePrefs"
    private const val HARDWARE_ID_KEY = "hardwareIdKey"

    private var hardwareId: String? = null

    @Synchronized
    fun getHardwareId(context: Context): String {
        //чтобы лишний раз не ходить в SharedPreferences
        if (hardwareId != null)
            return hardwareId!!

        //проверяем, сгенерировали ключ уже или нет
        val preferences = context.getSharedPreferences(HARDWARE_PREFS, Context.MODE_PRIVATE)
        hardwareId = preferences.getString(HARDWARE_ID_KEY, null)
        if (hardwareId != null) {
            Timber.d("User identifier $hardwareId")
            return hardwareId!!
        }

        //не сгенерировали, сгенерируем
        hardwareId = AndroidUtils.generateHardwareId(context)
        val editor = preferences.edit()
        editor.putString(HARDWARE_ID_KEY, hardwareId)
        editor.apply()

        Timber.d("User identifier $hardwareId")
        return hardwareId!!
    }

}
