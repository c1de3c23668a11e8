/*
 * Room type converters that store a DeviceType as its key string and rebuild it on read, mapping
 * keys not found in the enum through fixed rules.
 */
package com.valsavo.client.base.room.converters

import androidx.room.TypeConverter

import com.valsavo.client.modules.devices.DeviceType

class DeviceTypeConverter {

    @TypeConverter
    fun fromDeviceType(deviceType: DeviceType): String {
        return deviceType.key
    }

    @TypeConverter
    fun toDeviceType(key: String): DeviceType {
        return when {
            // An exact key match wins first, and anything no rule matches becomes UnknownDevice.
            DeviceType.values().any { it.key == key } -> DeviceType.values().first { it.key == key }
            // These two exact keys come before the prefix rules. Otherwise "wifi_rps_1_esp32_v2"
            // would fall to WifiOutlet through startsWith.
            key == "wifi_rps_1_esp32_v2" -> DeviceType.WifiOutlet32
            key == "wifi_relay_2_esp32_v4" -> DeviceType.WifiRelay2k32
            key.startsWith("wifi_rps_1") -> DeviceType.WifiOutlet
            key.startsWith("wifi_relay_2") -> DeviceType.WifiRelay2k
            key.startsWith("wifi_wallswitch_1") -> DeviceType.WallSwitch1
            key.startsWith("wifi_wallswitch_2") -> DeviceType.WallSwitch2
            else -> DeviceType.UnknownDevice
        }
    }
}
