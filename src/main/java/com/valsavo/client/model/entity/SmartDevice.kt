package com.valsavo.client.model.entity

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.device.DeviceTypeFamily
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType

/**
 * Without an explicit title, construction reads titleRes through the application context.
 */
data class SmartDevice(
        var icon: Int = 0,
        val titleRes: Int = 0,
        val helpPage: String = "main",
        val deviceType: DeviceType,
        val family: DeviceTypeFamily,
        val title: String = ValsavoApplication.getContext().getString(titleRes),
        val typeRes: Int = 0,
        val model: String = ""
) {
    // Same icon and either the same positive title resource or the same title text.
    override fun equals(other: Any?): Boolean {
        (other as? SmartDevice)?.let {
            if(icon == it.icon) {
                // && binds before ||, so a zero titleRes can match only by title text.
                if (titleRes == it.titleRes && titleRes > 0 || title == it.title) {
                    return true
                }
            }
        }
        return false
    }

    // Devices that equals accepts share only the icon, so only the icon is hashed.
    override fun hashCode(): Int = icon

}
