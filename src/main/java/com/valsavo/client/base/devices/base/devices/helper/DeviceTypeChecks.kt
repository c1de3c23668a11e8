/*
 * Answers whether a nullable DeviceType, or a nullable type string, belongs to a named device
 * group. Most checks come in pairs. The DeviceType form passes its receiver and a group list from
 * DeviceTypeHelper or DeviceFamilyHelper to DeviceType.isBasesTypeOf. The String form converts its
 * receiver with DeviceType.deviceTypeFromString and then calls the DeviceType form, so editing a
 * group list changes both forms. A few checks instead compare against single Types constants
 * through DeviceType.isTypeOf, and one compares against three DeviceType values with a plain list
 * lookup. No state is kept here; every call reads the helper group at the time of the call.
 */
package com.valsavo.client.base.devices.base.devices.helper

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types

/**
 * Tests the same rgbLamps group as isRgbLamp further down, so the two always return the same value
 * for the same receiver; a change to one belongs in both.
 */
fun DeviceType?.isRgbLamps(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.rgbLamps)
}

/**
 * Reads only DeviceTypeHelper.wifiLampRgb. The lamp-and-strip check below reads a separate list,
 * so a type can pass one check and fail the other.
 */
fun DeviceType?.isWifiLampRgb(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.wifiLampRgb)
}

/**
 * Checks the wifiLampLampAndStrip list.
 */
fun String?.isWifiLampRgbAndStrip(): Boolean {
    // There is no null guard here: a null or unrecognized string still goes through
    // deviceTypeFromString, and whatever type that returns decides the answer.
    return DeviceType.deviceTypeFromString(this).isWifiLampRgbAndStrip()
}

/**
 * The name says RgbAndStrip, but the group tested is DeviceTypeHelper.wifiLampLampAndStrip.
 */
fun DeviceType?.isWifiLampRgbAndStrip(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.wifiLampLampAndStrip)
}

fun String?.isWifiRelay1k(): Boolean {
    // This is the only String check in the file that turns a null receiver into false before
    // conversion. Every other String variant hands null to deviceTypeFromString and lets the
    // DeviceType check decide.
    return if (this == null) {
        false
    } else DeviceType.deviceTypeFromString(this).isWifiRelay1k()
}

fun DeviceType?.isWifiRelay1k(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.wifiRelay1k)
}

/**
 * Like most String variants, it converts and then delegates, so its result for a string always
 * matches isWifiRelay2k on the converted type.
 */
fun String?.isWifiRelay2k(): Boolean {
    return DeviceType.deviceTypeFromString(this).isWifiRelay2k()
}

fun DeviceType?.isWifiRelay2k(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.wifiRelay2k)
}

fun String?.isRelay1(): Boolean {
    return DeviceType.deviceTypeFromString(this).isRelay1()
}

/**
 * Reads DeviceTypeHelper.relay1. The 2k and 2k32 relay checks below each read their own list, so
 * membership in one is not implied by another in this file.
 */
fun DeviceType?.isRelay1(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.relay1)
}

fun String?.isRelay2k(): Boolean {
    return DeviceType.deviceTypeFromString(this).isRelay2k()
}

fun DeviceType?.isRelay2k(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.relay2k)
}

fun String?.isRelay2k32(): Boolean {
    return DeviceType.deviceTypeFromString(this).isRelay2k32()
}

/**
 * The relay2k32 group is a separate list from relay2k. A type can be in one without being in the
 * other.
 */
fun DeviceType?.isRelay2k32(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.relay2k32)
}

fun String?.is1kDry32(): Boolean {
    return DeviceType.deviceTypeFromString(this).is1kDry32()
}

/**
 * Despite the name is1kDry32, the group tested is DeviceTypeHelper.relay1kDry32.
 */
fun DeviceType?.is1kDry32(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.relay1kDry32)
}

fun String?.isBaseRelay(): Boolean {
    return DeviceType.deviceTypeFromString(this).isBaseRelay()
}

/**
 * Reads baseRelay. baseRelay2 and baseMultiRelay below are separate lists checked the same way.
 */
fun DeviceType?.isBaseRelay(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.baseRelay)
}

fun String?.isBaseRelay2(): Boolean {
    return DeviceType.deviceTypeFromString(this).isBaseRelay2()
}

fun DeviceType?.isBaseRelay2(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.baseRelay2)
}

fun String?.isBaseMultiRelay(): Boolean {
    return DeviceType.deviceTypeFromString(this).isBaseMultiRelay()
}

fun DeviceType?.isBaseMultiRelay(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.baseMultiRelay)
}

fun String?.isRelayControlScreenDevices(): Boolean {
    return DeviceType.deviceTypeFromString(this).isRelayControlScreenDevices()
}

/**
 * The name mentions ScreenDevices, but the group tested is DeviceTypeHelper.relayControlDevices.
 */
fun DeviceType?.isRelayControlScreenDevices(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.relayControlDevices)
}

fun String?.isSavePowerTypes(): Boolean {
    return DeviceType.deviceTypeFromString(this).isSavePowerTypes()
}

fun DeviceType?.isSavePowerTypes(): Boolean {
    // Unlike the other group checks, this one passes a new ArrayList copied from savePowerTypes.
    // Anything isBasesTypeOf does to the list it receives therefore leaves savePowerTypes
    // untouched, and each call allocates a fresh list.
    return DeviceType.isBasesTypeOf(this, ArrayList(DeviceTypeHelper.savePowerTypes))
}

fun String?.isAutoOffFeatureSupportByDevicesTypes(): Boolean {
    return DeviceType.deviceTypeFromString(this).isAutoOffFeatureSupportByDevicesTypes()
}

fun DeviceType?.isAutoOffFeatureSupportByDevicesTypes(): Boolean {
    // This group is separate from the one read by autoOffFeatureNoSupportByDevicesVersion. Whether
    // a type can be in both depends on the contents of the two lists.
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.autoOffFeatureSupportByDevicesTypes)
}

fun String?.isOutletDevicesTypes(): Boolean {
    return DeviceType.deviceTypeFromString(this).isOutletDevicesTypes()
}

fun DeviceType?.isOutletDevicesTypes(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.outletDevicesTypes)
}

fun String?.isEngineerDeviceTypes(): Boolean {
    return DeviceType.deviceTypeFromString(this).isEngineerDeviceTypes()
}

fun DeviceType?.isEngineerDeviceTypes(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.engineerDeviceTypes)
}

fun String?.isTeploluxDevice(): Boolean {
    return DeviceType.deviceTypeFromString(this).isTeploluxDevice()
}

fun DeviceType?.isTeploluxDevice(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.teplolux)
}

fun DeviceType?.isStick(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.stick)
}

fun String?.isStick(): Boolean {
    return DeviceType.deviceTypeFromString(this).isStick()
}

fun DeviceType?.isSensorWithButtonsState(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsWithButtons)
}

fun String?.isSensorWithButtonsState(): Boolean {
    return DeviceType.deviceTypeFromString(this).isSensorWithButtonsState()
}

/**
 * Reads the DeviceTypeHelper.hasPower group. hasPowerElement below uses a hard-coded list of Types
 * constants instead, so adding a type to one does not change the other.
 */
fun DeviceType?.isHasPower(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.hasPower)
}

fun String?.isHasPower(): Boolean {
    return DeviceType.deviceTypeFromString(this).isHasPower()
}

/**
 * Returns true when the receiver matches any listed Types constant through DeviceType.isTypeOf.
 * The calls run left to right and stop at the first match. Several sensors appear both as a plain
 * constant and as a _v01 or _v13 constant, and each of those is checked on its own line. A null
 * receiver is passed to each call unchanged.
 */
fun DeviceType?.hasPowerElement(): Boolean {
    return DeviceType.isTypeOf(this, Types.TYPE_RF_868_TEMP_HUMID_v01)
            || DeviceType.isTypeOf(this, Types.TYPE_RF_868_LEAK_v01)
            || DeviceType.isTypeOf(this, Types.TYPE_RF_868_LEAK)
            || DeviceType.isTypeOf(this, Types.TYPE_RF_868_LIGHT)
            || DeviceType.isTypeOf(this, Types.TYPE_RF_868_MOTION)
            || DeviceType.isTypeOf(this, Types.TYPE_MOTION_LIGHT_TH)
            || DeviceType.isTypeOf(this, Types.TYPE_RF_868_OPEN_v01)
            || DeviceType.isTypeOf(this, Types.TYPE_RF_868_OPEN)
            || DeviceType.isTypeOf(this, Types.TYPE_RF_868_SMOKE)
            || DeviceType.isTypeOf(this, Types.TYPE_RF_868_BALL_VALVE_v13)
            || DeviceType.isTypeOf(this, Types.TYPE_RF_868_BALL_VALVE)
            || DeviceType.isTypeOf(this, Types.TYPE_RF_868_ONE_BUTTON_SWITCH_v01)
            || DeviceType.isTypeOf(this, Types.TYPE_RF_868_ONE_BUTTON_SWITCH)
            || DeviceType.isTypeOf(this, Types.TYPE_RF_868_TWO_BUTTON_SWITCH_v01)
            || DeviceType.isTypeOf(this, Types.TYPE_RF_868_TWO_BUTTON_SWITCH)
            || DeviceType.isTypeOf(this, Types.TYPE_RF_868_PANEL_ROLLER_v01)
            || DeviceType.isTypeOf(this, Types.TYPE_RF_868_PANEL_ROLLER)
            || DeviceType.isTypeOf(this, Types.TYPE_RF_868_SWITCH_3)
            || DeviceType.isTypeOf(this, Types.TYPE_WIFI_RF_TEMP_HUM)
            || DeviceType.isTypeOf(this, Types.TYPE_BINARY_SENSOR)
            || DeviceType.isTypeOf(this, Types.TYPE_WIFI_DEVICE_RF_SMOKE)
            || DeviceType.isTypeOf(this, Types.TYPE_WIFI_DEVICE_RF_FLOOD_PLUS)
            || DeviceType.isTypeOf(this, Types.TYPE_RF_SENSOR_GLASS)
}

/**
 * There is no String counterpart in this file. It reads a group separate from
 * autoOffFeatureSupportByDevicesTypes.
 */
fun DeviceType?.autoOffFeatureNoSupportByDevicesVersion(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.autoOffFeatureNoSupportByDevicesVersion)
}

/**
 * Unlike most checks, this one takes its group from DeviceFamilyHelper rather than
 * DeviceTypeHelper.
 */
fun DeviceType?.isUnknown(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceFamilyHelper.unknownDevices)
}

/**
 * How an unrecognized string is classified here depends entirely on the type that
 * deviceTypeFromString returns for it.
 */
fun String?.isUnknown(): Boolean {
    return DeviceType.deviceTypeFromString(this).isUnknown()
}

fun String?.isRgbLamps(): Boolean {
    return DeviceType.deviceTypeFromString(this).isRgbLamps()
}

/**
 * Has the same body as isRgbLamps, so the two always agree.
 */
fun DeviceType?.isRgbLamp(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.rgbLamps)
}

fun String?.isRgbLamp(): Boolean {
    return DeviceType.deviceTypeFromString(this).isRgbLamp()
}

/**
 * The group comes from DeviceFamilyHelper.ballValveDevices, not from DeviceTypeHelper.
 */
fun DeviceType?.isBallValveSensor(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceFamilyHelper.ballValveDevices)
}

fun String?.isBallValveSensor(): Boolean {
    return DeviceType.deviceTypeFromString(this).isBallValveSensor()
}

fun DeviceType?.isSensorWithRollerStates(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsWithRollersStates)
}

fun String?.isSensorWithRollerStates(): Boolean {
    return DeviceType.deviceTypeFromString(this).isSensorWithRollerStates()
}

fun DeviceType?.isOpenSensor(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsOpen)
}

fun String?.isOpenSensor(): Boolean {
    return DeviceType.deviceTypeFromString(this).isOpenSensor()
}

fun DeviceType?.isPirSensor(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsPir)
}

fun String?.isPirSensor(): Boolean {
    return DeviceType.deviceTypeFromString(this).isPirSensor()
}

/**
 * The three-, two- and one-button checks each read their own list, so the button-count groups stay
 * separate from one another.
 */
fun DeviceType?.isThreeButtonSwitch(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.threeButton)
}

fun String?.isThreeButtonSwitch(): Boolean {
    return DeviceType.deviceTypeFromString(this).isThreeButtonSwitch()
}

fun DeviceType?.isTwoButtonSwitch(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.twoButton)
}

fun String?.isTwoButtonSwitch(): Boolean {
    return DeviceType.deviceTypeFromString(this).isTwoButtonSwitch()
}

fun DeviceType?.isOneButtonSwitch(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.oneButton)
}

fun String?.isOneButtonSwitch(): Boolean {
    return DeviceType.deviceTypeFromString(this).isOneButtonSwitch()
}

/**
 * Checks only the single constant TYPE_ONE_BUTTON_SWITCH through isTypeOf, not a group list. The
 * RF-868 one-button constants used in hasPowerElement are not named here.
 */
fun DeviceType?.is433OneButtonSwitch(): Boolean {
    return DeviceType.isTypeOf(this, Types.TYPE_ONE_BUTTON_SWITCH)
}

fun String?.is433OneButtonSwitch(): Boolean {
    return DeviceType.deviceTypeFromString(this).is433OneButtonSwitch()
}

/**
 * Same pattern as the one-button check: a single constant tested with isTypeOf rather than a group
 * list.
 */
fun DeviceType?.is433TwoButtonSwitch(): Boolean {
    return DeviceType.isTypeOf(this, Types.TYPE_TWO_BUTTON_SWITCH)
}

fun String?.is433TwoButtonSwitch(): Boolean {
    return DeviceType.deviceTypeFromString(this).is433TwoButtonSwitch()
}


fun DeviceType?.isFloodSensor(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsFlood)
}

fun String?.isFloodSensor(): Boolean {
    return DeviceType.deviceTypeFromString(this).isFloodSensor()
}

/**
 * Tests the single constant TYPE_WIFI_DEVICE_RF_FLOOD_PLUS, which hasPowerElement also lists.
 * isFloodSensor reads the sensorsFlood group instead.
 */
fun DeviceType?.is433FloodPlus(): Boolean {
    return DeviceType.isTypeOf(this, Types.TYPE_WIFI_DEVICE_RF_FLOOD_PLUS)
}

fun String?.is433FloodPlus(): Boolean {
    return DeviceType.deviceTypeFromString(this).is433FloodPlus()
}

fun DeviceType?.isLightSensor(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsLights)
}

fun String?.isLightSensor(): Boolean {
    return DeviceType.deviceTypeFromString(this).isLightSensor()
}

fun DeviceType?.isMotionSensor(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsMotion)
}

fun String?.isMotionSensor(): Boolean {
    return DeviceType.deviceTypeFromString(this).isMotionSensor()
}

fun DeviceType?.isSmokeSensor(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsSmoke)
}

fun String?.isSmokeSensor(): Boolean {
    return DeviceType.deviceTypeFromString(this).isSmokeSensor()
}

fun DeviceType?.isSensorsTouchPanel(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsTouchPanel)
}

fun String?.isSensorsTouchPanel(): Boolean {
    return DeviceType.deviceTypeFromString(this).isSensorsTouchPanel()
}

fun DeviceType?.isSensorsHumidTemperature(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsHumidTemperature)
}

fun String?.isSensorsHumidTemperature(): Boolean {
    return DeviceType.deviceTypeFromString(this).isSensorsHumidTemperature()
}

/**
 * Reads the same group as isSensorsHumidTemperature and always gives the same result. It has no
 * String variant.
 */
fun DeviceType?.isTempHumSensor(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsHumidTemperature)
}

/**
 * Each sensorsNonControllable check, down to the tamper one, reads its own list from
 * DeviceTypeHelper, so a type's state flags are decided by which lists contain it.
 */
fun DeviceType?.isSensorsNonControllableNotActive(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsNonControllableNotActive)
}

fun String?.isSensorsNonControllableNotActive(): Boolean {
    return DeviceType.deviceTypeFromString(this).isSensorsNonControllableNotActive()
}

fun DeviceType?.isSensorsNonControllableMayActive(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsNonControllableMayActive)
}

fun String?.isSensorsNonControllableMayActive(): Boolean {
    return DeviceType.deviceTypeFromString(this).isSensorsNonControllableMayActive()
}

fun DeviceType?.isSensorsNonControllableMayUpdating(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsNonControllableMayUpdating)
}

fun String?.isSensorsNonControllableMayUpdating(): Boolean {
    return DeviceType.deviceTypeFromString(this).isSensorsNonControllableMayUpdating()
}

fun DeviceType?.isSensorsNonControllableMayAlarmed(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsNonControllableMayAlarmed)
}

fun String?.isSensorsNonControllableMayAlarmed(): Boolean {
    return DeviceType.deviceTypeFromString(this).isSensorsNonControllableMayAlarmed()
}

/**
 * The group read here is sensorsNonControllableMayUnavailable, although the function name drops
 * the word May.
 */
fun DeviceType?.isSensorsNonControllableUnavailable(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsNonControllableMayUnavailable)
}

fun String?.isSensorsNonControllableUnavailable(): Boolean {
    return DeviceType.deviceTypeFromString(this).isSensorsNonControllableUnavailable()
}

/**
 * Reads sensorsNonControllableMayTamperOrAlarmed. This is a separate list from
 * sensorsNonControllableMayAlarmed, so a change to one does not carry over to the other.
 */
fun DeviceType?.isSensorsNonControllableMayTamperOrAlarmed(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsNonControllableMayTamperOrAlarmed)
}

fun String?.isSensorsNonControllableMayTamperOrAlarmed(): Boolean {
    return DeviceType.deviceTypeFromString(this).isSensorsNonControllableMayTamperOrAlarmed()
}

fun DeviceType?.isGasSensor(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsGas)
}

fun String?.isGasSensor(): Boolean {
    return DeviceType.deviceTypeFromString(this).isGasSensor()
}

/**
 * Reads the same sensorsGlass group as isGlassSensor, so the two always return the same value.
 */
fun DeviceType?.isBreakingGlassSensor(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsGlass)
}

fun DeviceType?.isGlassSensor(): Boolean {
    return DeviceType.isBasesTypeOf(this, DeviceTypeHelper.sensorsGlass)
}

/**
 * The string form exists only for isGlassSensor; isBreakingGlassSensor has no String variant.
 */
fun String?.isGlassSensor(): Boolean {
    return DeviceType.deviceTypeFromString(this).isGlassSensor()
}

/** The types that the device list handles as mixed (the same three as DeviceListPresenter.mixedTypes). */
fun DeviceType?.isMixedTypes(): Boolean =
    this in listOf(DeviceType.BreakingGlassSensor, DeviceType.SingleButtonSwitch, DeviceType.DoubleButtonSwitch)
