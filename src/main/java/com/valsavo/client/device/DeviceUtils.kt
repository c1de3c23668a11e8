/*
 * Picks a plural ending for a device word from the default locale's language and the count.
 */
package com.valsavo.client.device

import java.util.Locale

object DeviceUtils {
    fun getDeviceWordSuffix(deviceCount: Int): String {
        val language = Locale.getDefault().language
        return when (language) {
            "en" -> if (deviceCount != 1) "s are" else " is"
            "ru" -> when {
                // The teen check comes first, so 12 (12 % 100 = 12) gets "" instead of the 2..4
                // ending.
                deviceCount % 100 in 5..20 -> ""
                deviceCount % 10 == 1 -> "о"
                deviceCount % 10 in 2..4 -> "а"
                else -> ""
            }
            else -> ""
        }
    }
}
