/*
 * Groups device types in two independent ways: four disjoint lists by kind, and a when-mapping
 * from a type to an integer family code. The two groupings don't line up, so callers must use the
 * one they need; for example, Strip3 sits in the third list but maps to the Wi-Fi family.
 */
package com.valsavo.client.utils

import com.valsavo.client.onModuleCommand.deviceNative.DeviceType

/**
 * Types grouped as simple devices; none of them appears in another list here.
 */
val simpleDevices = arrayListOf(
        DeviceType.BinarySensor, DeviceType.BinarySwitch,
        DeviceType.VirtualRelay, DeviceType.MultiRelay,
        DeviceType.Dimmer, DeviceType.PirSensor, DeviceType.SmokeSensor,
        DeviceType.FloodSensor, DeviceType.FloodSensorPlus, DeviceType.Roller,
        DeviceType.GasSensor, DeviceType.WifiWhiteTableLamp, DeviceType.WifiOutlet, DeviceType.WallSwitch1, DeviceType.WallSwitch2,
        DeviceType.WifiRele1k, DeviceType.WifiRele2k, DeviceType.WifiLamp, DeviceType.WifiLightBand,
        DeviceType.UnknownWifi, DeviceType.WifiRFBinarySensor, DeviceType.WifiRFFloodSensor, DeviceType.WifiRFFloodSensorPlus,
        DeviceType.WifiRFGasSensor, DeviceType.BreakingGlassSensor, DeviceType.WifiRFPirSensor, DeviceType.WifiRFSmokeSensor,
        DeviceType.ZwaveController
)
/**
 * WifiStick is grouped as complex here, yet it maps to FAMILY_WIFI_DEVICE below.
 */
val complexDevices = arrayListOf(
        DeviceType.Thermometer, DeviceType.HumiditySensor, DeviceType.LightSensor,
        DeviceType.TeploluxWarmFloor, DeviceType.WifiStick, DeviceType.RFTempHumiditySensor,
        DeviceType.WifiRFTempHumiditySensor
)
val stupidDevices = arrayListOf<DeviceType>(
        DeviceType.Strip3, DeviceType.SingleButtonSwitch, DeviceType.DoubleButtonSwitch
)
/**
 * WifiRFUnknown is listed as unknown but maps to FAMILY_WIFI_RF_DEVICE, while UnknownDevice maps
 * to UNKNOWN_FAMILTY.
 */
val unknownDevices = arrayListOf(
        DeviceType.UnknownDevice, DeviceType.WifiRFUnknown
)
/**
 * Family codes returned by getDeviceFamilyByType; -1 marks a type that no branch matches.
 */
const val UNKNOWN_FAMILTY = -1
const val FAMILY_SENSOR_DEVICE = 0
const val FAMILY_WIFI_DEVICE = 1
const val FAMILY_WIFI_RF_DEVICE = 2
const val FAMILY_TEPLOLUX_DEVICE = 3
/**
 * The else branch makes this total: a type absent from every branch, such as UnknownDevice, yields
 * -1 instead of throwing.
 */
fun getDeviceFamilyByType(deviceType: DeviceType) : Int {
    return when (deviceType) {
        DeviceType.MultiRelay, DeviceType.WallSwitch1, DeviceType.Strip3, DeviceType.WallSwitch2,
        DeviceType.WifiWhiteTableLamp, DeviceType.WifiStick,
        DeviceType.WifiLamp, DeviceType.WifiLightBand, DeviceType.WifiOutlet,
        DeviceType.WifiRele1k, DeviceType.WifiRele2k, DeviceType.UnknownWifi -> FAMILY_WIFI_DEVICE

        DeviceType.BinarySwitch, DeviceType.VirtualRelay, DeviceType.BinarySensor, DeviceType.Dimmer, DeviceType.Roller,
        DeviceType.Thermometer, DeviceType.SmokeSensor, DeviceType.GasSensor, DeviceType.FloodSensor,
        DeviceType.FloodSensorPlus, DeviceType.PirSensor, DeviceType.LightSensor, DeviceType.HumiditySensor,
        DeviceType.ZwaveController, DeviceType.BreakingGlassSensor, DeviceType.RFTempHumiditySensor -> FAMILY_SENSOR_DEVICE

        DeviceType.TeploluxWarmFloor -> FAMILY_TEPLOLUX_DEVICE

        // Besides the WifiRF types, SingleButtonSwitch and DoubleButtonSwitch also fall into this
        // family.
        DeviceType.WifiRFBinarySensor, DeviceType.WifiRFFloodSensor, DeviceType.WifiRFGasSensor,
        DeviceType.WifiRFUnknown, DeviceType.WifiRFPirSensor, DeviceType.WifiRFSmokeSensor, DeviceType.WifiRFFloodSensorPlus,
        DeviceType.WifiRFTempHumiditySensor, DeviceType.SingleButtonSwitch, DeviceType.DoubleButtonSwitch -> FAMILY_WIFI_RF_DEVICE
        else -> UNKNOWN_FAMILTY
    }
}
