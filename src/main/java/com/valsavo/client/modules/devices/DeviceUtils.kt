package com.valsavo.client.modules.devices

import java.util.Locale

object DeviceUtils {

    fun getDeviceWordSuffix(devicesCount: Int): String {

        val language = Locale.getDefault().language
        if (language == "en") {
            return if (devicesCount != 1) "s are" else " is"
        } else if (language == "ru") {
            // Counts 5 to 20, and those whose last two digits are 11 to 14, take no ending.
            // Otherwise the last digit decides, e.g. 21 gives "о"
            // and 23 gives "а".
            if (devicesCount in 5..20 || devicesCount % 100 in 11..14) return ""
            when (devicesCount % 10) {
                1 -> return "о"
                2, 3, 4 -> return "а"
                else -> {}
            }
        }
        return ""
    }

}
