/*
 * Builds display labels for the running device from Build fields: a capitalized manufacturer and
 * model name, and the Android release.
 */
package com.valsavo.client.base.utils

import android.os.Build

object AndroidUtils {

    private fun String?.capitalize(): String = when {
        this.isNullOrEmpty() -> ""
        this[0].isUpperCase() -> this
        else -> this[0].uppercaseChar() + this.substring(1)
    }

    val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // A model that already starts with the manufacturer is used alone.
            return if (model.startsWith(manufacturer)) model.capitalize() else manufacturer.capitalize() + " " + model
        }

    val androidVersion: String get() = "Android " + Build.VERSION.RELEASE

}
