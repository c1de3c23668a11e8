/*
 * Sorts device types into named lists of base types so that other code can test which category,
 * feature or possible sensor state a device belongs to. Each list is built once, when the object
 * is first accessed, by mapping DeviceType or Types entries to their baseType. The one exception
 * holds type keys instead. The lists are independent of each other, so a type can appear in
 * several, and adding a type to one category list does not add it to the state or feature lists.
 * The sensors getters at the end expose the private lists.
 */
package com.valsavo.client.base.devices.base.devices.helper

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types

/**
 * Keeps these members public without the inspection warning about members that could be private.
 */
@Suppress("MemberVisibilityCanBePrivate")
object DeviceTypeHelper {

    /**
     * Entries are base types, so a membership check must pass a base type, not a full device type.
     */
    private val floodSensors = listOf(
        DeviceType.FloodSensorPlus,
        DeviceType.FloodSensor,
        DeviceType.Rf868FloodSensor,
        DeviceType.WifiRFFloodSensor,
        DeviceType.WifiRFFloodSensorPlus
    ).map { it.baseType }

    private val gasSensors = listOf(
        DeviceType.GasSensor,
        DeviceType.WifiRFGasSensor,
    ).map { it.baseType }

    /**
     * Rf868WallSwitch3k is also in sensorsWithButtons and nonControllableMayActiveSensors, so
     * matching one list does not rule out the others.
     */
    val relayControlDevices = listOf(
        DeviceType.WallSwitch1,
        DeviceType.WallSwitch2,
        DeviceType.WifiRelay1k,
        DeviceType.WifiRelay1k32,
        DeviceType.WifiRelay2k32,
        DeviceType.WifiRelay1kDry32,
        DeviceType.Rf868WallSwitch3k,
        DeviceType.Rf868Relay1k,
        DeviceType.WifiRelay2k,
    ).map { it.baseType }

    /**
     * wifiRelay2k and wifiRelay1k are both subsets of relayControlDevices and both feed hasPower
     * below, so editing them changes hasPower too.
     */
    val wifiRelay2k = listOf(
        DeviceType.WifiRelay2k32,
        DeviceType.WifiRelay2k
    ).map { it.baseType }

    val wifiRelay1k = listOf(
        DeviceType.WifiRelay1k,
        DeviceType.WifiRelay1k32,
        DeviceType.WifiRelay1kDry32
    ).map { it.baseType }

    private val humidTemperatureSensors = listOf(
        DeviceType.WifiRFTempHumiditySensor,
        DeviceType.RFTempHumiditySensor,
        DeviceType.Rf868TempHumiditySensor,
    ).map { it.baseType }

    private val lightSensors = listOf(
        DeviceType.Rf868Light
    ).map { it.baseType }

    private val motionSensors = listOf(
        DeviceType.Rf868Motion
    ).map { it.baseType }

    private val openSensors = listOf(
        DeviceType.Rf868OpenSensor,
        DeviceType.BinarySensor,
        DeviceType.WifiRFBinarySensor
    ).map { it.baseType }

    private val pirSensors = listOf(
        DeviceType.PirSensor,
        DeviceType.WifiRFPirSensor
    ).map { it.baseType }

    private val glassSensors = listOf(
        DeviceType.BreakingGlassSensor
    ).map { it.baseType }

    private val smokeSensors = listOf(
        DeviceType.SmokeSensor,
        DeviceType.WifiRFSmokeSensor,
        DeviceType.Rf868SmokeSensor,
        DeviceType.Rf868SmokeSensorIpd,
        DeviceType.IOTSmokeSensor
    ).map { it.baseType }

    private val touchPanelSensors = listOf(
        DeviceType.Rf868SingleButtonSwitch,
        DeviceType.Rf868DoubleButtonSwitch
    ).map { it.baseType }

    /**
     * Shares both entries of touchPanelSensors and adds Rf868WallSwitch3k.
     */
    val sensorsWithButtons = listOf(
        DeviceType.Rf868SingleButtonSwitch,
        DeviceType.Rf868DoubleButtonSwitch,
        DeviceType.Rf868WallSwitch3k,
    ).map { it.baseType }

    val sensorsWithRollersStates = listOf(
        DeviceType.Rf868RollerPanel,
    ).map { it.baseType }

    /**
     * Contains SingleButtonSwitch, DoubleButtonSwitch and Rf868MotionLightTH, which no category
     * list above holds, so the state lists are not unions of the category lists.
     */
    private val nonControllableMayActiveSensors = listOf(
        DeviceType.Rf868SingleButtonSwitch,
        DeviceType.Rf868DoubleButtonSwitch,
        DeviceType.Rf868RollerPanel,
        DeviceType.Rf868WallSwitch3k,
        // contact
        DeviceType.WifiRFBinarySensor,
        DeviceType.WifiRFPirSensor,
        DeviceType.Rf868OpenSensor,
        DeviceType.Rf868Motion,
        DeviceType.Rf868MotionLightTH,
        DeviceType.PirSensor,
        DeviceType.BinarySensor,
        DeviceType.SingleButtonSwitch,
        DeviceType.DoubleButtonSwitch,
    ).map { it.baseType }

    /**
     * Holds all five flood types and both gas types, four of the five smoke types (IOTSmokeSensor
     * is absent), and Rf868BallValve. They are written out again rather than concatenated, so
     * edits to floodSensors or gasSensors do not reach this list.
     */
    private val nonControllableMayAlarmedSensors = listOf(
        DeviceType.FloodSensorPlus,
        DeviceType.FloodSensor,
        DeviceType.Rf868FloodSensor,
        DeviceType.WifiRFFloodSensor,
        DeviceType.WifiRFFloodSensorPlus,
        DeviceType.SmokeSensor,
        DeviceType.WifiRFSmokeSensor,
        DeviceType.Rf868SmokeSensor,
        DeviceType.Rf868SmokeSensorIpd,
        DeviceType.GasSensor,
        DeviceType.WifiRFGasSensor,
        DeviceType.Rf868BallValve,
    ).map { it.baseType }

    /**
     * Rf868Light and BreakingGlassSensor appear here but in no other state list.
     */
    private val nonControllableMayTamperOrAlarmedSensors = listOf(
        // contact
        DeviceType.Rf868OpenSensor,
        DeviceType.Rf868Motion,
        DeviceType.Rf868Light,
        DeviceType.Rf868MotionLightTH,
        DeviceType.BreakingGlassSensor,
        DeviceType.PirSensor,
        DeviceType.BinarySensor,
        DeviceType.WifiRFBinarySensor,
    ).map { it.baseType }

    /**
     * Holds the plain variants of flood, binary, PIR, gas and smoke sensors, with no Rf868 or
     * WifiRF entries.
     */
    private val nonControllableMayUnavailableSensors = listOf(
        DeviceType.FloodSensor,
        DeviceType.FloodSensorPlus,
        DeviceType.BinarySensor,
        DeviceType.PirSensor,
        DeviceType.GasSensor,
        DeviceType.SmokeSensor,
    ).map { it.baseType }

    /**
     * Rf868BallValve is the only entry, and it is also in nonControllableMayAlarmedSensors.
     */
    private val nonControllableMayUpdatingSensors = listOf(
        DeviceType.Rf868BallValve,
    ).map { it.baseType }

    /**
     * All six entries are also in nonControllableMayAlarmedSensors, so a type can be both
     * not-active and alarmable.
     */
    private val nonControllableNotActiveSensors = listOf(
        DeviceType.FloodSensor,
        DeviceType.FloodSensorPlus,
        DeviceType.Rf868FloodSensor,
        DeviceType.WifiRFSmokeSensor,
        DeviceType.Rf868SmokeSensor,
        DeviceType.Rf868SmokeSensorIpd,
    ).map { it.baseType }

    val outletDevicesTypes = listOf(
        DeviceType.WifiOutlet,
        DeviceType.WifiOutlet32,
    ).map { it.baseType }

    /**
     * Object properties initialize top to bottom, so this must stay below the three lists it
     * reads. The + operator already yields a new list and toList copies it again. With 3 + 2 + 2
     * entries the result has 7 elements, and any repeated base types are kept.
     */
    val hasPower = (
            wifiRelay1k +
                    wifiRelay2k +
                    outletDevicesTypes
            ).toList()

    /**
     * Used together with the next list, which holds keys, so a check that uses both must pass a
     * base type here and a type key there.
     */
    val autoOffFeatureSupportByDevicesTypes = listOf(
        Types.TYPE_OUTLET32,
        Types.TYPE_RELAY_1K32,
        Types.TYPE_RELAY_2K32,
        Types.TYPE_OUTLET,
        Types.TYPE_RELAY_1K,
        Types.TYPE_RELAY_2K,
        Types.TYPE_RELAY_1K_DRY_32,
        Types.TYPE_POWER_STRIP,
        Types.TYPE_WALL_SWITCH_1,
        Types.TYPE_WALL_SWITCH_2,
    ).map { it.baseType }

    // Holds the type keys, not the base types
    val autoOffFeatureNoSupportByDevicesVersion = listOf(
        Types.TYPE_WALL_SWITCH_1_V1,
        Types.TYPE_WALL_SWITCH_2_V1,
    ).map { it.key }

    /**
     * setOf drops repeated Types entries, but map returns a List, so two entries with the same
     * base type would both stay. toList only copies.
     */
    val savePowerTypes =
        setOf(
            Types.TYPE_WALL_SWITCH_1,
            Types.TYPE_WALL_SWITCH_2,
            Types.TYPE_WALL_SWITCH_3,
            Types.TYPE_WALL_SWITCH_1_V1,
            Types.TYPE_WALL_SWITCH_2_V1,
            Types.TYPE_WALL_SWITCH_3_V1,
            Types.TYPE_POWER_STRIP,
        ).map { it.baseType }.toList()

    /**
     * wifiLampLampAndStrip drops TYPE_RGB_LAMP_BULB from this list, and wifiLampRgb then drops
     * TYPE_RGB_BAND as well.
     */
    val rgbLamps = listOf(
        Types.TYPE_RGB_LAMP_BULB,
        Types.TYPE_RGB_BAND,
        Types.TYPE_RGB_LAMP
    ).map { it.baseType }

    val wifiLampLampAndStrip = listOf(
        Types.TYPE_RGB_BAND,
        Types.TYPE_RGB_LAMP
    ).map { it.baseType }

    val wifiLampRgb = listOf(
        Types.TYPE_RGB_LAMP
    ).map { it.baseType }

    /**
     * Unlike baseRelay, this list also holds wall switches and the power strip. The two 2K relay
     * types are in both lists and in baseRelay2.
     */
    val baseMultiRelay = listOf(
        Types.TYPE_RELAY_2K,
        Types.TYPE_RELAY_2K32,
        Types.TYPE_WALL_SWITCH_2,
        Types.TYPE_WALL_SWITCH_3,
        Types.TYPE_WALL_SWITCH_2_V1,
        Types.TYPE_WALL_SWITCH_3_V1,
        Types.TYPE_POWER_STRIP,
    ).map { it.baseType }

    /**
     * TYPE_RELAY_BASE_UNDEFINED_CHANNELS appears in no other list.
     */
    val baseRelay = listOf(
        Types.TYPE_RELAY_1K32,
        Types.TYPE_RELAY_1K_DRY_32,
        Types.TYPE_RELAY_2K32,
        Types.TYPE_RELAY_2K,
        Types.TYPE_RELAY_1K,
        Types.TYPE_RELAY_BASE_UNDEFINED_CHANNELS
    ).map { it.baseType }

    val baseRelay2 = listOf(
        Types.TYPE_RELAY_2K,
        Types.TYPE_RELAY_2K32
    ).map { it.baseType }

    /**
     * oneButton and twoButton each pair a plain switch type with its RF 868 counterpart.
     */
    val oneButton = listOf(
        Types.TYPE_ONE_BUTTON_SWITCH,
        Types.TYPE_RF_868_ONE_BUTTON_SWITCH,
    ).map { it.baseType }

    val twoButton = listOf(
        Types.TYPE_TWO_BUTTON_SWITCH,
        Types.TYPE_RF_868_TWO_BUTTON_SWITCH
    ).map { it.baseType }

    /**
     * Groups the RF 868 roller panel type with the RF 868 three-key switch type.
     */
    val threeButton = listOf(
        Types.TYPE_RF_868_SWITCH_3,
        Types.TYPE_RF_868_PANEL_ROLLER
    ).map { it.baseType }

    /**
     * Covers the three stick variants, so a check against this list treats them alike.
     */
    val stick = listOf(
        Types.TYPE_STICK,
        Types.TYPE_STICK_32,
        Types.TYPE_STICK_32_V3,
    ).map { it.baseType }

    /**
     * Only outlets and relays; TYPE_RELAY_1K32 and TYPE_RELAY_1K_DRY_32 are absent, unlike in
     * baseRelay.
     */
    val engineerDeviceTypes = listOf(
        Types.TYPE_OUTLET,
        Types.TYPE_OUTLET32,
        Types.TYPE_RELAY_1K,
        Types.TYPE_RELAY_2K,
        Types.TYPE_RELAY_2K32,
    ).map { it.baseType }

    /**
     * relay1, relay1kDry32, relay2k32 and relay2k each hold a single base type and are checked the
     * same way as the larger groups.
     */
    val relay1 = listOf(
        Types.TYPE_RELAY_1K
    ).map { it.baseType }

    val relay1kDry32 = listOf(
        Types.TYPE_RELAY_1K_DRY_32
    ).map { it.baseType }

    val relay2k32 = listOf(
        Types.TYPE_RELAY_2K32
    ).map { it.baseType }

    val relay2k = listOf(
        Types.TYPE_RELAY_2K
    ).map { it.baseType }

    val teplolux = listOf(
        Types.TYPE_TEPLOLUX,
        Types.TYPE_TEPLOLUX_WARM_FLOOR,
    ).map { it.baseType }

    /**
     * Each getter returns the private list built at initialization, which is the same instance on
     * every call, with no copy made.
     */
    val sensorsFlood get() = floodSensors
    val sensorsGas get() = gasSensors
    val sensorsLights get() = lightSensors
    val sensorsOpen get() = openSensors
    val sensorsPir get() = pirSensors
    val sensorsGlass get() = glassSensors
    val sensorsSmoke get() = smokeSensors
    val sensorsHumidTemperature get() = humidTemperatureSensors
    val sensorsMotion get() = motionSensors
    val sensorsTouchPanel get() = touchPanelSensors

    /**
     * The state getters below expose the nonControllable lists, whose entries overlap, so one
     * sensor type can match several states.
     */
    val sensorsNonControllableMayActive get() = nonControllableMayActiveSensors

    val sensorsNonControllableMayAlarmed get() = nonControllableMayAlarmedSensors

    val sensorsNonControllableMayTamperOrAlarmed get() = nonControllableMayTamperOrAlarmedSensors

    val sensorsNonControllableMayUnavailable get() = nonControllableMayUnavailableSensors

    val sensorsNonControllableMayUpdating get() = nonControllableMayUpdatingSensors

    val sensorsNonControllableNotActive get() = nonControllableNotActiveSensors
}
