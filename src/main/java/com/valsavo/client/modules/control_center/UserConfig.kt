/*
 * Keeps user settings in static fields and stores them in one shared-preferences file under three
 * keys. loadConfig reads inside a coroutine on applicationScope, so the fields may still hold
 * their defaults right after it returns. saveConfig writes whatever the fields hold at that
 * moment, and apply commits the write asynchronously.
 */
package com.valsavo.client.modules.control_center

import android.content.SharedPreferences
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.HashSet
import java.util.TreeSet

object UserConfig {
    @JvmField
    var wasConnectedToDev = false
    @JvmField
    var controllers: MutableSet<String> = TreeSet()
    @JvmField
    var ptsCamerasLaunched: MutableSet<String> = HashSet()

    @JvmStatic
    fun loadConfig() {
        applicationScope.launch {
            val prefs: SharedPreferences = ValsavoApplication.context.getSharedPreferences("userconfing", 0)
            wasConnectedToDev = prefs.getBoolean("wasConnectedToDev", false)
            // The sets read back are copied into new sets, so the fields can be changed freely
            // afterwards. controllers stays a TreeSet, so its order is sorted.
            controllers = TreeSet(prefs.getStringSet("controllers", TreeSet())!!)
            ptsCamerasLaunched = HashSet(prefs.getStringSet("ptsCamerasLaunched", HashSet<String>())!!)
            Timber.d("Controllers $controllers")
        }
    }

    @JvmStatic
    fun saveConfig() {
        try {
            val prefs: SharedPreferences = ValsavoApplication.context.getSharedPreferences("userconfing", 0)
            val editor = prefs.edit()
            editor.putBoolean("wasConnectedToDev", wasConnectedToDev)
            editor.putStringSet("controllers", controllers)
            editor.putStringSet("ptsCamerasLaunched", ptsCamerasLaunched)
            // Any exception, such as a missing application context, is logged, and the settings go
            // unsaved.
            editor.apply()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
