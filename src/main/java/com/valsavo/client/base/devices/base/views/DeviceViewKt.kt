/*
 * Picks a default DeviceView for a WifiDevice from its runtime class. For WifiLamp and WifiRele it
 * also uses the DeviceType parsed from the device's deviceType string. Classes not listed get
 * UNKNOWN_DEVICE, and the JvmName annotation makes Java callers see getDefault on class
 * DeviceViewKt.
 */
@file:JvmName("DeviceViewKt")

package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.model.PowerStrip
import com.valsavo.client.base.devices.wifi.model.WallSwitch2
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.WifiHub
import com.valsavo.client.base.devices.wifi.model.WifiLamp
import com.valsavo.client.base.devices.wifi.model.WifiLightBand
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.base.devices.wifi.model.WifiStick

fun getDefault(wifiDevice: WifiDevice): DeviceView {
    // DO NOT FORMAT CODE
    when(wifiDevice) {
        is WifiStick -> {
            return WIFI_STICK
        }
        is PowerStrip -> {
            return POWER_STRIP_3
        }
        is WifiLightBand -> {
            return LIGHT_SWITCH
        }
        is WifiLamp -> {
            // Any type other than WifiLightBand also yields RGB_LAMP.
            return when(DeviceType.fromString(wifiDevice.deviceType)) {
                DeviceType.WifiLightBand -> LED_STRIP
                DeviceType.WifiLamp -> RGB_LAMP
                else -> RGB_LAMP
            }
        }
        is WifiHub -> {
            return WIFI_HUB
        }
        is WallSwitch2 -> {
            return WALL_SWITCH_2
        }
        is WifiRele -> {
            // Both outlet types share WIFI_SOCKET and both water types share WATER_METER; any
            // other parsed type falls back to RELAY.
            return when(DeviceType.fromString(wifiDevice.deviceType)) {
                DeviceType.WifiOutlet32,
                DeviceType.WifiOutlet -> WIFI_SOCKET
                DeviceType.WallSwitch1 -> WALL_SWITCH_1
                DeviceType.MeterElectro -> ELECTRO_METER
                DeviceType.MeterHeat -> HEAT_METER
                DeviceType.MeterWater,
                DeviceType.MeterWaterLocal -> WATER_METER
                else -> RELAY
            }
        }
        else -> {
            return UNKNOWN_DEVICE
        }
    }
}
