/*
 * Sorts device types into integer family codes. Each list holds the baseType of its DeviceType
 * entries. getDeviceFamilyByType tests a type against these lists in a fixed order and returns the
 * code of the first branch that matches. The String overload first parses the name through
 * DeviceType.fromString and then takes the same path. Several types sit in more than one list, so
 * the order of the branches, not list membership alone, decides the result.
 */
package com.valsavo.client.base.devices.base.devices.helper

import com.valsavo.client.base.devices.types.DeviceType

object DeviceFamilyHelper {


    /**
     * Family codes are plain ints, and -1 is returned for a type that no branch matches.
     */
    const val FAMILY_IOT_METERS = 5
    const val FAMILY_CC_DEVICE = 4

    /***
     * family - Wi-Fi устройства: лампы, реле, розетки, стики и составные устройства
     */
    const val FAMILY_WIFI_DEVICE = 1
    /***
     * family - неуправляемые датчики, шаровые краны и Rf868Relay1k
     */
    const val FAMILY_SENSOR_RF_DEVICE = 2

    /**
     * Private: getDeviceFamilyByType returns this value from its first branch, but callers cannot
     * refer to it as a constant.
     */
    private const val FAMILY_SENSOR_DEVICE = 0

    private const val FAMILY_TEPLOLUX_DEVICE = 3

    /***
     * family - родовая категория для дверей, на данные момент только смарт домофон
     */
    const val FAMILY_IOT_DOORS = 6

    /***
     * family - родовая категория для счетчиков воды
     */
    const val FAMILY_LOCAL_METERS = 7

    /***
     * family - для IOTSmokeSensor
     */
    const val FAMILY_IOT_SENSORS = 8

    private const val UNKNOWN_FAMILY = -1

    /**
     * Each list below is mapped to baseType once when the object is initialised, so the lists hold
     * base types rather than DeviceType entries.
     */
    val virtualSecurityDevices =
        listOf(DeviceType.VirtualSecurity, DeviceType.ControlCenter).map { it.baseType }

    /**
     * BinarySwitch is also in list, which is checked first, so it resolves to family 0 rather than
     * 1.
     */
    val switchDevice = listOf(
        DeviceType.WifiLamp,
        DeviceType.RGBLamp,
        DeviceType.WifiLightBand,
        DeviceType.WifiTableLamp,
        DeviceType.WifiWhiteTableLamp,
        DeviceType.BinarySwitch,
        DeviceType.WallSwitch1,
        DeviceType.WallSwitch2,
        DeviceType.WifiOutlet,
        DeviceType.WifiOutlet32,
        DeviceType.Rf868Relay1k,
        DeviceType.WifiRelay1k,
        DeviceType.WifiRelay1k32,
        DeviceType.WifiRelay1kDry32,
    ).map { it.baseType }

    val teploluxDevices =
        listOf(DeviceType.TeploluxWarmFloor, DeviceType.TeploluxWarmFloor2).map { it.baseType }

    val stickDevices = listOf(DeviceType.WifiStick32, DeviceType.WifiStick).map { it.baseType }

    private val meterBaseDevices =
        listOf(DeviceType.MeterElectro, DeviceType.MeterHeat, DeviceType.MeterWater).map { it.baseType }

    private val iotSmokeSensorDevices = listOf(DeviceType.IOTSmokeSensor).map { it.baseType }

    /**
     * Combines MeterWaterLocal with the base meters. The family lookup does not test this list,
     * and MeterWaterLocal gets family 7 from its own last branch.
     */
    val meterDevices = listOf(DeviceType.MeterWaterLocal).map { it.baseType } + meterBaseDevices

    val sensorsNonControllable = listOf(
        DeviceType.GasSensor,
        DeviceType.WifiRFGasSensor,
        DeviceType.WifiRFFloodSensor,
        DeviceType.FloodSensorPlus,
        DeviceType.FloodSensor,
        DeviceType.WifiRFFloodSensorPlus,
        DeviceType.Rf868FloodSensor,
        DeviceType.SmokeSensor,
        DeviceType.WifiRFSmokeSensor,
        DeviceType.Rf868SmokeSensor,
        DeviceType.Rf868SmokeSensorIpd,
        DeviceType.IOTSmokeSensor,
        DeviceType.RFTempHumiditySensor,
        DeviceType.WifiRFTempHumiditySensor,
        DeviceType.Rf868TempHumiditySensor,
        DeviceType.HumiditySensor,
        DeviceType.Thermometer,
        DeviceType.SingleButtonSwitch,
        DeviceType.Rf868SingleButtonSwitch,
        DeviceType.DoubleButtonSwitch,
        DeviceType.Rf868DoubleButtonSwitch,
        DeviceType.Rf868WallSwitch3k,
        DeviceType.Rf868RollerPanel,
        DeviceType.LightSensor,
        DeviceType.Rf868Light,
        DeviceType.WifiRFPirSensor,
        DeviceType.PirSensor,
        DeviceType.Rf868Motion,
        DeviceType.BinarySensor,
        DeviceType.WifiRFBinarySensor,
        DeviceType.BreakingGlassSensor,
        DeviceType.Rf868OpenSensor,
        DeviceType.OrSenser,
        DeviceType.Rf868MotionLightTH
    ).map { it.baseType }

    val ballValveDevices = listOf(DeviceType.Rf868BallValve).map { it.baseType }

    /**
     * These unknown types are folded into swithOrComplexDevices, so they resolve to family 1
     * rather than -1.
     */
    val unknownDevices = listOf(
        DeviceType.UnknownDevice,
        DeviceType.WifiRFUnknown,
        DeviceType.UnknownWifi,
        DeviceType.UnknownWifi2
    ).map { it.baseType }

    val swithOrComplexDevices = listOf(
        DeviceType.WifiRelay2k32,
        DeviceType.MultiRelay,
        DeviceType.WifiRelay2k,
    ).map { it.baseType } + unknownDevices

    /**
     * Roller and Dimmer also appear in list, so they resolve to family 0; only Strip3 reaches
     * family 1 through this list.
     */
    val complexDevice = listOf(
        DeviceType.Roller,
        DeviceType.Strip3,
        DeviceType.Dimmer,
    ).map { it.baseType }

    private val intercomDoorDevices = listOf(DeviceType.IntercomDoor).map { it.baseType }

    /**
     * Checked first, so VirtualRelay, BinarySwitch, Dimmer, Roller and ZwaveController map to
     * family 0 ahead of any other list they share.
     */
    val list = listOf(
        DeviceType.VirtualRelay,
        DeviceType.BinarySwitch,
        DeviceType.Dimmer,
        DeviceType.Roller,
        DeviceType.ZwaveController
    ).map { it.baseType }

    /**
     * Converts the name with DeviceType.fromString and returns whatever the typed overload gives
     * for that result.
     */
    fun getDeviceFamilyByType(deviceTypeName: String?): Int {
        return getDeviceFamilyByType(DeviceType.fromString(deviceTypeName))
    }

    /**
     * For example, IOTSmokeSensor is in both iotSmokeSensorDevices and sensorsNonControllable, but
     * the third branch matches first, so the result is 8, not 2.
     */
    fun getDeviceFamilyByType(deviceType: DeviceType?): Int {
        return when {
            DeviceType.isBasesTypeOf(deviceType, list) ->
                FAMILY_SENSOR_DEVICE
            DeviceType.isBasesTypeOf(deviceType, meterBaseDevices) ->
                FAMILY_IOT_METERS
            DeviceType.isBasesTypeOf(deviceType, iotSmokeSensorDevices) ->
                FAMILY_IOT_SENSORS
            DeviceType.isBasesTypeOf(deviceType, virtualSecurityDevices) ->
                FAMILY_CC_DEVICE
            DeviceType.isBasesTypeOf(deviceType, teploluxDevices) ->
                FAMILY_TEPLOLUX_DEVICE
            DeviceType.isBasesTypeOf(deviceType, intercomDoorDevices) ->
                FAMILY_IOT_DOORS
            DeviceType.isBasesTypeOf(deviceType, sensorsNonControllable) ||
                    DeviceType.isBasesTypeOf(deviceType, ballValveDevices) -> FAMILY_SENSOR_RF_DEVICE
            // Sits before the Wi-Fi branch, whose switchDevice list also holds Rf868Relay1k, so
            // the relay gets family 2 when this check matches it.
            DeviceType.isTypeOf(deviceType, DeviceType.Rf868Relay1k) -> FAMILY_SENSOR_RF_DEVICE
            DeviceType.isBasesTypeOf(deviceType, switchDevice) ||
                    DeviceType.isBasesTypeOf(deviceType, stickDevices) ||
                    DeviceType.isBasesTypeOf(deviceType, ArrayList(swithOrComplexDevices)) ||
                    DeviceType.isBasesTypeOf(deviceType, complexDevice) -> FAMILY_WIFI_DEVICE
            DeviceType.isTypeOf(deviceType, DeviceType.WifiHub) ->
                FAMILY_WIFI_DEVICE

            // Tested after every list, since MeterWaterLocal is not in meterBaseDevices.
            DeviceType.isTypeOf(deviceType, DeviceType.MeterWaterLocal) -> FAMILY_LOCAL_METERS
            else -> UNKNOWN_FAMILY
        }
    }

}
