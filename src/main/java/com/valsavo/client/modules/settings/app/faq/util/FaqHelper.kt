/*
 * Thin facade that forwards to the FAQ factories and adds two checks: appending a mobile query
 * suffix to URLs and deciding from a device type key whether FAQ help is shown.
 */
package com.valsavo.client.modules.settings.app.faq.util

import android.content.res.Resources
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.modules.settings.app.faq.data.FaqDirectory

object FaqHelper {
    fun createFaqDirectories(): List<FaqDirectory> {
        return FaqDirectoriesFactory.createFaqDirectories()
    }

    @Throws(Resources.NotFoundException::class)
    fun createFaqLink(page: String): String {
        return FaqLinkFactory.createFaqLink(page)
    }

    fun createMobileLink(url: String?): String? {
        var url = url
        // Null passes through unchanged, as does a URL already ending in "?mobile=y". Otherwise
        // "/?mobile=y" is appended, or "?mobile=y" if the URL ends in "/"; for example,
        // "a.com/help" becomes "a.com/help/?mobile=y".
        if (url != null && !url.endsWith("?mobile=y")) {
            if (url != null && !url.endsWith("/")) {
                url += "/?mobile=y"
            } else {
                url += "?mobile=y"
            }
        }
        return url
    }

    fun faqAvailable(deviceTypeKey: String): Boolean {
        val companion = DeviceType.Companion
        // Returns false for both smoke-sensor types, for any key containing one of four RV codes,
        // or when the build's help flag is off.
        return (!companion.isTypeOf(
            companion.deviceTypeFromString(
                deviceTypeKey
            ), DeviceType.Rf868SmokeSensorIpd
        )
                && !companion.isTypeOf(
            companion.deviceTypeFromString(
                deviceTypeKey
            ), Types.TYPE_RF_868_SMOKE_v01
        )
                && !deviceTypeKey.contains("RV-3409")
                && !deviceTypeKey.contains("RV-3440")
                && !deviceTypeKey.contains("RV-3441")
                && !deviceTypeKey.contains("RV-3442") && WhiteLabelConfig.isHelpTurnedOnForBuild)
    }
}
