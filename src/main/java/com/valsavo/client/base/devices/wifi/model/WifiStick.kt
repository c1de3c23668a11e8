/*
 * Keeps the last known state of a Wi-Fi stick driving one of several appliance families, picked at
 * runtime by the stickType string, and converts between that state and the values the UI works
 * with. updateCurrentState merges incoming key/value maps into the flat field set. It dispatches
 * on each key's prefix, stores the value and reports whether any tracked value moved. The same
 * keys are the Gson names, so a deserialized object and an updated one fill the same fields. The
 * getters branch on stickType to pick which family's fields to read, which command key to send,
 * and how to convert mode and fan-speed constants into device codes.
 */
package com.valsavo.client.base.devices.wifi.model

import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.strings.R
import java.util.Locale

/**
 * Extends WifiDevice, which supplies the deviceType and version read by rfVersion and handles the
 * common part of each state update before this class looks at its own keys.
 */
class WifiStick : WifiDevice() {
    /**
     * Defaults to TYPE_NONE, which matches no family branch, so every getter below returns its
     * else value until a real type arrives by Gson or by a STICK_TYPE update; matching is exact
     * and case-sensitive.
     */
    @SerializedName(STICK_TYPE) var stickType: String = TYPE_NONE
    @SerializedName(RK_POWER) var rkPower: Boolean = false
    /**
     * Stays null until an RK_CUSTOM_PRESETS list arrives, so readers must handle null;
     * updateCurrentState replaces the whole array each time rather than editing it in place.
     */
    @SerializedName(RK_CUSTOM_PRESETS) var rkCustomPresets: IntArray? = null
    /**
     * Read with two numberings: for TYPE_RUSKLIMAT the values 1..3 follow RK_V1_MODE_*, for the
     * other stick types 0..3 follow RK_V2_MODE_*, as getRusklimatModeRes and getChoiceTemperature
     * show.
     */
    @SerializedName(RK_MODE) var rkMode: Int = 0
    @SerializedName(RK_PRESETS) var rkPresets: IntArray? = null
    @SerializedName(RK_SOUND_OFF) var rkSoundOff: Boolean = false
    @SerializedName(RK_CHILD_LOCK) var rkChildLock: Boolean = false
    @SerializedName(RK_WINDOW_MODE) var rkWindowMode: Boolean = false

    /**
     * These temperatures are Float because updates carry Doubles; the getters truncate them with
     * toInt, so a stored 21.9 is shown as 21.
     */
    @SerializedName(RK_ANTIFREEZE_TEMP) var rkAntiFrTemp: Float = 0f
    @SerializedName(RK_SET_TEMP) var rkSetTemp: Float = 0f
    @SerializedName(RK_ROOM_TEMP) var rkRoomTemp: Float = 0f
    @SerializedName(RK_DISPLAY_OFF) var rkDisplayOff: Boolean = false
    @SerializedName(RK_HEAT_MODE) var rkHeatMode: Int = 0
    @SerializedName(RK_COMF_TEMP) var rkComfTemp: Float = 0f
    @SerializedName(RK_ECO_TEMP) var rkEcoTemp: Float = 0f
    @SerializedName(RK_SENSOR_FAILURE) var rkSensorFailure: Boolean = false
    @SerializedName(RK_ERROR_CODE) var rkErrorCode: Int = 0
    @SerializedName(RK_TIMER_ON) var rkTimerOn: Boolean = false
    @SerializedName(RK_TIMER_VALUE) var rkTimerValue: Int = 0
    @SerializedName(RK_CALENDAR_ON) var rkCalendarOn: Boolean = false
    @SerializedName(RK_BRIGHTNESS) var rkBrightness: Boolean = false

    @SerializedName(RK_SET_POWER) var rkSetPower: Int = 0
    @SerializedName(RK_CURRENT_POWER) var rkCurrentPower: Int = 0

    /* Thermostat */
    @SerializedName(THERMOSTAT_MODE) var hkMode: Int = 0
    /**
     * The thermostat fields are the fallback in getSetTemp and getTempInside: any stickType not
     * matched there, TYPE_NONE and TYPE_CM included, reads hkSetTemp and hkTemp.
     */
    @SerializedName(THERMOSTAT_TEMP) var hkTemp: Float = 0f
    @SerializedName(THERMOSTAT_SETMODE) var hkSetMode: Int = 0
    @SerializedName(THERMOSTAT_SETTEMP) var hkSetTemp: Float = 0f
    /**
     * Written from ENSTO_ERRORCODE in the top-level branch, where, unlike most prefixed keys,
     * every differing value counts toward the result of updateCurrentState.
     */
    @SerializedName(ENSTO_ERRORCODE) var errorCode: Int = 0

    /* Breezers */
    @SerializedName(BR_ON) var breezerOn: Boolean = false
    /**
     * getTionModeRes decodes this number, and its meaning depends on whether stickType is
     * TYPE_BREEZER_4S.
     */
    @SerializedName(BR_MODE) var breezerMode: Int = 0
    /**
     * The B4S heater is an Int mode while the B3S heater in the next field is a Boolean, so the
     * two keys are kept in separate fields of different types.
     */
    @SerializedName(B4S_HEATER) var breezerHeater4S: Int = 0
    @SerializedName(B3S_HEATER) var breezerHeater3S: Boolean = false
    /**
     * Holds the error from either B3S_ERROR or B4S_ERROR, whichever came last; Gson fills it only
     * under the B3S_ERROR name.
     */
    @SerializedName(B3S_ERROR) var breezerError: Int = 0
    /**
     * Likewise filled from B3S_TEMP or B4S_TEMP by updateCurrentState, but from B3S_TEMP alone by
     * Gson.
     */
    @SerializedName(B3S_TEMP) var breezerSetTemp: Int = 0
    @SerializedName(BR_FAN_SPEED) var breezerFanSpeed: Int = 0
    /**
     * Stored as a Byte, so updateCurrentState narrows Double to Int to Byte and values outside
     * -128..127 wrap: 200.0 becomes 200 and then -56.
     */
    @SerializedName(B3S_TEMP_IN) var breezerTemperatureIn: Byte = 0
    /**
     * Both outlet fields are also overwritten together by the single B4S_TEMP_OUT value.
     */
    @SerializedName(B3S_TEMP_OUT1) var breezerTemperatureOut1: Int = 0
    @SerializedName(B3S_TEMP_OUT2) var breezerTemperatureOut2: Int = 0
    /**
     * getStickVersion formats this as hex; updateCurrentState has no branch for BR_VERSION, so it
     * is set only by Gson or by direct assignment.
     */
    @SerializedName(BR_VERSION) var breezerVersion: Int = 0

    /* Haier */
    @SerializedName(HAIER_FAN_SPEED) var haierFanSpeed: Int = 0
    /**
     * Shared by the HAIER_* and HAIER2_* key sets, whose mode codes differ; getMode and
     * getModeStringRes choose the decoding from stickType, not from which key wrote the value.
     */
    @SerializedName(HAIER_MODE) var haierMode: Int = 0
    @SerializedName(HAIER_POWER) var haierPower: Boolean = false
    /**
     * haierRoomTemp, haierSetTemp, haierPower and haierFanSpeed are likewise written by both key
     * sets.
     */
    @SerializedName(HAIER_ROOM_TEMP) var haierRoomTemp: Int = 0
    @SerializedName(HAIER_SET_TEMP) var haierSetTemp: Int = 0
    @SerializedName(HAIER2_TURBO) var isHaier2Turbo: Boolean = false
    @SerializedName(HAIER_HEALTH) var isHaierHealth: Boolean = false
    @SerializedName(HAIER_ELECTRICAL_HEATING) var isHaierHeating: Boolean = false
    @SerializedName(HAIER_HUMIDIFICATION) var isHaierHumidification: Boolean = false

    /* Splendor */
    @SerializedName("splendor:fault") var splendorFault: Int = 0
    @SerializedName("splendor:mode") var splendorMode: Int = 0
    @SerializedName("splendor:setTemp") var splendorSetTemp: Int = 0
    @SerializedName("splendor:temp") var splendorTemp: Int = 0
    @SerializedName("splendor:timerDays") var splendorTimerDays: Int = 0
    @SerializedName("splendor:timerHours") var splendorTimerHours: Int = 0

    /**
     * Of the MIDEA_* fields, only power, mode, fan speed, set temperature and temperature unit
     * report a change when updated; the others are overwritten without affecting the result.
     */
    @SerializedName(MIDEA_INDOOR_TEMP) var mideaIndoorTemp: Int = 0
    @SerializedName(MIDEA_PROTOCOL) var protocol: Int = 0
    @SerializedName(MIDEA_ERRINFO) var errInfo: Int = 0
    @SerializedName(MIDEA_OUTDOOR_TEMP) var outdoor_temp: Int = 0
    @SerializedName(MIDEA_TEMPERATURE) var mideaSetTemp: Int = 0
    /**
     * The private setter leaves updateCurrentState, via MIDEA_POWER_STATUS, as the only writer in
     * this class besides Gson, which sets the backing field by reflection; others read it directly
     * or through isPowerOn.
     */
    @SerializedName(MIDEA_POWER_STATUS) var isMideaPower: Boolean = false
        private set
    @SerializedName(MIDEA_TEMPUNIT) var tempUnit: Int = 0
    @SerializedName(MIDEA_MODE) var mideaMode: Int = 0
    @SerializedName(MIDEA_FAN_SPEED) var mideaFanSpeed: Int = 0
    @SerializedName(MIDEA_TURBO) var isTurbo: Boolean = false
    @SerializedName(MIDEA_ECO) var isEco: Boolean = false
    @SerializedName(MIDEA_LEFTRIGHTFAN) var isLeftRightFan: Boolean = false
    @SerializedName(MIDEA_UPDOWNFAN) var isUpdownFan: Boolean = false
    @SerializedName(MIDEA_PTC_ASSIS) var isPtcAssis: Boolean = false
    @SerializedName(MIDEA_CLEANFANTIME) var isCleanFanTime: Boolean = false
    @SerializedName(MIDEA_SLEEP_FUNC) var isSleepFunc: Boolean = false
    /**
     * None of the MIDEA_TIMER_* keys has a branch in updateCurrentState; they fall to the else and
     * these timer fields keep their Gson or default values.
     */
    @SerializedName(MIDEA_TIMER_ON) var isTimer_on: Boolean = false
    @SerializedName(MIDEA_TIMER_OFF) var isTimer_off: Boolean = false
    @SerializedName(MIDEA_DUSFULL) var isDusFull: Boolean = false
    @SerializedName(MIDEA_EIGHT_HOT) var isEight_Hot: Boolean = false
    @SerializedName(MIDEA_TIMER_ON_HOUR) var timer_on_hour: Boolean = false
    @SerializedName(MIDEA_TIMER_OFF_MIN) var timer_off_min: Int = 0
    @SerializedName(MIDEA_TIMER_ON_MIN) var timer_on_min: Int = 0
    @SerializedName(MIDEA_TIMER_OFF_HOUR) var isTimer_off_hour: Boolean = false

    /**
     * Returns 7 when DeviceType classifies deviceType as TYPE_STICK_32; otherwise 11 when version
     * is at least 160 and 10 below that, so version 160 gives 11 and 159 gives 10.
     */
    override val rfVersion: Int
        get() = when (DeviceType.isTypeOf(DeviceType.deviceTypeFromString(this.deviceType), Types.TYPE_STICK_32)) {
            true -> 7
            false -> when (this.version >= 160) {
                true -> 11
                false -> 10
            }
        }

    /**
     * Merges a partial state map into the fields and returns true if the base class or any tracked
     * field changed. Numbers must arrive as Double and flags as Boolean, as Gson yields for an
     * untyped JSON object. Any other type, or a null where String or Boolean is cast, throws
     * partway through, leaving earlier keys applied and safeState not called.
     */
    override fun updateCurrentState(state: Map<String, Any?>): Boolean {
        // The base class runs first and seeds changed, so a change it alone detects still reaches
        // safeState below.
        var changed = super.updateCurrentState(state)
        // Keys are handled in the map's iteration order; when two keys write one field, such as
        // HAIER_MODE and HAIER2_MODE or B3S_TEMP_IN and B4S_TEMP_IN, the later key's value is what
        // remains.
        for (key in state.keys) {
            when (key) {
                STICK_TYPE -> {
                    // getValue cannot miss because key comes from state.keys; comparing before
                    // storing means a repeat of the same stickType reports no change.
                    if (stickType != state.getValue(STICK_TYPE) as String)
                        changed = true
                    stickType = state.getValue(STICK_TYPE) as String
                }
                THERMOSTAT_MODE -> {
                    // toInt truncates toward zero, so 2.9 is stored and compared as 2 and an
                    // update that differs only in the fraction reports no change.
                    if (hkMode != (state.getValue(THERMOSTAT_MODE) as Double).toInt())
                        changed = true
                    hkMode = (state.getValue(THERMOSTAT_MODE) as Double).toInt()
                }
                THERMOSTAT_TEMP -> {
                    // The Double is narrowed to Float before comparing, so two Doubles that round
                    // to the same Float count as equal.
                    if (hkTemp != (state.getValue(THERMOSTAT_TEMP) as Double).toFloat())
                        changed = true
                    hkTemp = (state.getValue(THERMOSTAT_TEMP) as Double).toFloat()
                }
                THERMOSTAT_SETMODE -> {
                    if (hkSetMode != (state.getValue(THERMOSTAT_SETMODE) as Double).toInt())
                        changed = true
                    hkSetMode = (state.getValue(THERMOSTAT_SETMODE) as Double).toInt()
                }
                THERMOSTAT_SETTEMP -> {
                    if (hkSetTemp != (state.getValue(THERMOSTAT_SETTEMP) as Double).toFloat())
                        changed = true
                    hkSetTemp = (state.getValue(THERMOSTAT_SETTEMP) as Double).toFloat()
                }
                ENSTO_ERRORCODE -> {
                    if (errorCode != (state.getValue(ENSTO_ERRORCODE) as Double).toInt())
                        changed = true
                    errorCode = (state.getValue(ENSTO_ERRORCODE) as Double).toInt()
                }
                // Only the tracked values report a change; the rest are stored silently
                else -> when {
                    // Keys are routed by prefix; a key with none of these prefixes, or an unlisted
                    // key under one, leaves every field untouched and adds nothing to changed.
                    key.startsWith("midea:") -> {
                        // or is a non-short-circuit infix call, so the inner when always runs and
                        // stores its value even when changed is already true.
                        changed = changed or when (key) {
                            // run and a plain block both yield their last expression, here whether
                            // the stored value differs from the old one.
                            MIDEA_POWER_STATUS -> run {
                                val old = isMideaPower
                                isMideaPower = state.getValue(key) as Boolean
                                (old != isMideaPower)
                            }
                            MIDEA_ECO -> {
                                // The trailing false stores the value while keeping it out of the
                                // change result.
                                isEco = state.getValue(key) as Boolean; false
                            }
                            MIDEA_MODE -> run {
                                val old = mideaMode
                                mideaMode = (state.getValue(key) as Double).toInt()
                                old != mideaMode
                            }
                            MIDEA_FAN_SPEED -> {
                                val oldMideaFanSpeed = mideaFanSpeed
                                mideaFanSpeed = (state.getValue(key) as Double).toInt()
                                (oldMideaFanSpeed != mideaFanSpeed)
                            }
                            MIDEA_LEFTRIGHTFAN -> {
                                isLeftRightFan = (state.getValue(key) as Boolean); false
                            }
                            MIDEA_UPDOWNFAN -> {
                                isUpdownFan = (state.getValue(key) as Boolean); false
                            }
                            MIDEA_PTC_ASSIS -> {
                                isPtcAssis = (state.getValue(key) as Boolean); false
                            }
                            MIDEA_CLEANFANTIME -> {
                                isCleanFanTime = (state.getValue(key) as Boolean); false
                            }
                            MIDEA_TEMPERATURE -> {
                                val old = mideaSetTemp
                                mideaSetTemp = (state.getValue(key) as Double).toInt()
                                old != mideaSetTemp
                            }
                            // A change in the temperature unit is reported even though the
                            // temperatures themselves are not rescaled here.
                            MIDEA_TEMPUNIT -> run {
                                val old = tempUnit
                                tempUnit = (state.getValue(key) as Double).toInt()
                                old != tempUnit
                            }
                            MIDEA_OUTDOOR_TEMP -> {
                                outdoor_temp = (state.getValue(key) as Double).toInt(); false
                            }
                            MIDEA_INDOOR_TEMP -> {
                                mideaIndoorTemp = (state.getValue(key) as Double).toInt(); false
                            }
                            MIDEA_PROTOCOL -> {
                                protocol = (state.getValue(key) as Double).toInt(); false
                            }
                            MIDEA_ERRINFO -> {
                                errInfo = (state.getValue(key) as Double).toInt(); false
                            }
                            MIDEA_SLEEP_FUNC -> {
                                isSleepFunc = state.getValue(key) as Boolean; false
                            }
                            MIDEA_DUSFULL -> {
                                isDusFull = state.getValue(key) as Boolean; false
                            }
                            MIDEA_EIGHT_HOT -> {
                                isEight_Hot = state.getValue(key) as Boolean; false
                            }
                            MIDEA_TURBO -> {
                                isTurbo = (state.getValue(key) as Boolean); false
                            }
                            else -> false
                        }
                    }
                    // The HAIER_* branch reports changes for power, mode, fan speed, set and room
                    // temperature; the three feature flags are stored silently.
                    key.startsWith("haier:") -> {
                        changed = changed or when (key) {
                            HAIER_POWER -> run {
                                val old = haierPower
                                haierPower = state.getValue(key) as Boolean
                                (old != haierPower)
                            }
                            HAIER_MODE -> {
                                val old = haierMode
                                haierMode = (state.getValue(key) as Double).toInt()
                                (old != haierMode)
                            }
                            HAIER_FAN_SPEED -> {
                                val oldFanSpeed = haierFanSpeed
                                haierFanSpeed = (state.getValue(key) as Double).toInt()
                                (oldFanSpeed != haierFanSpeed)
                            }
                            HAIER_SET_TEMP -> {
                                val old = haierSetTemp
                                haierSetTemp = (state.getValue(key) as Double).toInt()
                                old != haierSetTemp
                            }
                            HAIER_ROOM_TEMP -> {
                                val old = haierRoomTemp
                                haierRoomTemp = (state.getValue(key) as Double).toInt()
                                old != haierRoomTemp
                            }
                            HAIER_HEALTH -> {
                                isHaierHealth = (state.getValue(key) as Boolean); false
                            }
                            HAIER_ELECTRICAL_HEATING -> {
                                isHaierHeating = (state.getValue(key) as Boolean); false
                            }
                            HAIER_HUMIDIFICATION -> {
                                isHaierHumidification = (state.getValue(key) as Boolean); false
                            }
                            else -> false
                        }
                    }
                    // HAIER2_* keys write the same fields as the HAIER_* keys, except turbo, which
                    // has its own field.
                    key.startsWith("haier2:") -> {
                        changed = changed or when (key) {
                            HAIER2_ROOM_TEMP -> {
                                val old = haierRoomTemp
                                haierRoomTemp = (state.getValue(key) as Double).toInt()
                                old != haierRoomTemp
                            }
                            HAIER2_MODE -> {
                                val oldMode = haierMode
                                haierMode = (state.getValue(key) as Double).toInt()
                                oldMode != haierMode
                            }
                            HAIER2_POWER -> run {
                                val oldPower = haierPower
                                haierPower = state.getValue(key) as Boolean
                                oldPower != haierPower
                            }
                            // Unlike HAIER_SET_TEMP, this branch stores the set temperature
                            // without reporting a change.
                            HAIER2_SET_TEMP -> {
                                haierSetTemp = (state.getValue(key) as Double).toInt(); false
                            }
                            HAIER2_FAN_SPEED -> {
                                val oldFan = haierFanSpeed
                                haierFanSpeed = (state.getValue(key) as Double).toInt()
                                oldFan != haierFanSpeed
                            }
                            HAIER2_TURBO -> {
                                isHaier2Turbo = (state.getValue(key) as Boolean); false
                            }
                            else -> false
                        }
                    }
                    // Only power, mode, comfort temperature, room temperature and error code
                    // report changes here; every other RK_* key is stored silently.
                    key.startsWith("rusKlimat:") -> {
                        changed = changed or when (key) {
                            RK_POWER -> run {
                                val old = rkPower
                                rkPower = state.getValue(key) as Boolean
                                (old != rkPower)
                            }
                            RK_MODE -> {
                                val old = rkMode
                                rkMode = (state.getValue(key) as Double).toInt()
                                (old != rkMode)
                            }
                            RK_ECO_TEMP -> {
                                rkEcoTemp = (state.getValue(key) as Double).toFloat(); false
                            }
                            // Float compare after narrowing: 22.0 followed by 22.0 gives no
                            // change, 22.0 followed by 22.5 does.
                            RK_COMF_TEMP -> {
                                val old = rkComfTemp
                                rkComfTemp = (state.getValue(key) as Double).toFloat()
                                old != rkComfTemp
                            }
                            RK_SET_TEMP -> {
                                rkSetTemp = (state.getValue(key) as Double).toFloat(); false
                            }
                            RK_ANTIFREEZE_TEMP -> {
                                rkAntiFrTemp = (state.getValue(key) as Double).toFloat(); false
                            }
                            RK_ROOM_TEMP -> {
                                val old = rkRoomTemp
                                rkRoomTemp = (state.getValue(key) as Double).toFloat()
                                (old != rkRoomTemp)
                            }
                            RK_DISPLAY_OFF -> {
                                rkDisplayOff = state.getValue(key) as Boolean; false
                            }
                            RK_HEAT_MODE -> {
                                rkHeatMode = (state.getValue(key) as Double).toInt(); false
                            }
                            RK_SENSOR_FAILURE -> {
                                rkSensorFailure = state.getValue(key) as Boolean; false
                            }
                            RK_ERROR_CODE -> {
                                val old = rkErrorCode
                                rkErrorCode = (state.getValue(key) as Double).toInt()
                                (old != rkErrorCode)
                            }
                            RK_TIMER_ON -> {
                                rkTimerOn = state.getValue(key) as Boolean; false
                            }
                            RK_TIMER_VALUE -> {
                                rkTimerValue = (state.getValue(key) as Double).toInt(); false
                            }
                            RK_CALENDAR_ON -> {
                                rkCalendarOn = state.getValue(key) as Boolean; false
                            }
                            RK_BRIGHTNESS -> {
                                rkBrightness = state.getValue(key) as Boolean; false
                            }
                            // The value must be a list of Doubles, as Gson parses a JSON array.
                            // Each element is truncated to Int.
                            RK_CUSTOM_PRESETS -> {
                                rkCustomPresets = (state.getValue(key) as List<*>).map { (it as Double).toInt() }.toIntArray(); false
                            }
                            RK_PRESETS -> {
                                // Same conversion as the custom presets: a non-list value or a
                                // non-Double element throws, and a valid list always replaces the
                                // previous array.
                                rkPresets = (state.getValue(key) as List<*>).map { (it as Double).toInt() }.toIntArray(); false
                            }
                            RK_SOUND_OFF -> {
                                rkSoundOff = state.getValue(key) as Boolean; false
                            }
                            RK_CHILD_LOCK -> {
                                rkChildLock = state.getValue(key) as Boolean; false
                            }
                            RK_WINDOW_MODE -> {
                                rkWindowMode = state.getValue(key) as Boolean; false
                            }
                            RK_SET_POWER -> {
                                rkSetPower = (state.getValue(key) as Double).toInt(); false
                            }
                            RK_CURRENT_POWER -> {
                                rkCurrentPower = (state.getValue(key) as Double).toInt(); false
                            }
                            else -> false
                        }
                    }
                    // Each B3S/B4S pair that names the same reading writes one shared field, so
                    // stickType need not be known to store breezer data.
                    key.startsWith("breezer:") -> {
                        changed = changed or when (key) {
                            BR_FAN_SPEED -> {
                                val old = breezerFanSpeed
                                breezerFanSpeed = (state.getValue(key) as Double).toInt()
                                old != breezerFanSpeed
                            }
                            B3S_TEMP_IN -> {
                                val old = breezerTemperatureIn
                                // Narrowing goes through Int then Byte, so 130.0 becomes 130 and
                                // then -126.
                                breezerTemperatureIn = (state.getValue(key) as Double).toInt().toByte()
                                old != breezerTemperatureIn
                            }
                            // For B4S temp in has different name
                            B4S_TEMP_IN -> {
                                val old = breezerTemperatureIn
                                breezerTemperatureIn = (state.getValue(key) as Double).toInt().toByte()
                                old != breezerTemperatureIn
                            }
                            B4S_HEATER -> {
                                breezerHeater4S = (state.getValue(key) as Double).toInt(); false
                            }
                            BR_MODE -> {
                                breezerMode = (state.getValue(key) as Double).toInt(); false
                            }
                            B3S_TEMP_OUT1 -> {
                                val old = breezerTemperatureOut1
                                breezerTemperatureOut1 = (state.getValue(key) as Double).toInt()
                                old != breezerTemperatureOut1
                            }
                            B3S_TEMP_OUT2 -> {
                                val old = breezerTemperatureOut2
                                breezerTemperatureOut2 = (state.getValue(key) as Double).toInt()
                                old != breezerTemperatureOut2
                            }
                            // One value feeds both outlet fields: with out1 at 5 and out2 at 7, an
                            // incoming 5.0 leaves out1 as it was but sets out2 to 5, so the branch
                            // reports true.
                            B4S_TEMP_OUT -> {
                                val old1 = breezerTemperatureOut1
                                val old2 = breezerTemperatureOut2
                                breezerTemperatureOut1 = (state.getValue(key) as Double).toInt()
                                breezerTemperatureOut2 = (state.getValue(key) as Double).toInt()
                                (old1 != breezerTemperatureOut1 || old2 != breezerTemperatureOut2)
                            }
                            // For B4S temp set has different name
                            B4S_TEMP -> run {
                                // Shares breezerSetTemp with B3S_TEMP, so getters read one set
                                // temperature regardless of model.
                                val old = breezerSetTemp
                                breezerSetTemp = (state.getValue(key) as Double).toInt()
                                old != breezerSetTemp
                            }
                            // Shares breezerError with B3S_ERROR; isCriticalBreezerError reads
                            // whichever arrived last.
                            B4S_ERROR -> {
                                val old = breezerError
                                breezerError = (state.getValue(key) as Double).toInt()
                                old != breezerError
                            }
                            BR_ON -> run {
                                val old = breezerOn
                                breezerOn = state.getValue(key) as Boolean
                                old != breezerOn
                            }
                            B3S_HEATER -> {
                                breezerHeater3S = (state.getValue(key) as Boolean); false
                            }
                            B3S_ERROR -> {
                                val old = breezerError
                                breezerError = (state.getValue(key) as Double).toInt()
                                old != breezerError
                            }
                            B3S_TEMP -> {
                                val old = breezerSetTemp
                                breezerSetTemp = (state.getValue(key) as Double).toInt()
                                old != breezerSetTemp
                            }
                            else -> false
                        }

                    }
                }
            }
        }
        // safeState runs at most once per call, after every key has been applied, and only when
        // something changed.
        if (changed) safeState()
        return changed
    }

    /**
     * Turns an app mode constant into the device code for the current stickType; an unlisted mode
     * or stickType yields 0. For example, HEATING_MODE gives 2 for TYPE_HAIER and 4 for
     * TYPE_HAIER2 and TYPE_MIDEA. Once the device reports a code back into haierMode or mideaMode,
     * getMode returns the same constant for every listed mode.
     */
    fun getModeValue(mode: Int): Int {
        return when (stickType) {
            // AUTOMATIC_MODE has no entry for TYPE_HAIER and falls to 0, which getMode reads back
            // as AUTOMATIC_MODE.
            TYPE_HAIER -> {
                when (mode) {
                    COOLDOWN_MODE -> 1
                    VENTILATION_MODE -> 3
                    HEATING_MODE -> 2
                    DRYING_MODE -> 4
                    else -> 0
                }
            }
            TYPE_HAIER2 -> {
                when (mode) {
                    COOLDOWN_MODE -> 1
                    VENTILATION_MODE -> 6
                    HEATING_MODE -> 4
                    DRYING_MODE -> 2
                    DRYING_MODE_HEALTH -> 3
                    ENERGO_MODE -> 5
                    else -> 0
                }
            }
            TYPE_MIDEA -> {
                when (mode) {
                    AUTOMATIC_MODE -> 1
                    COOLDOWN_MODE -> 2
                    DRYING_MODE -> 3
                    HEATING_MODE -> 4
                    VENTILATION_MODE -> 5
                    else -> 0
                }
            }
            else -> 0
        }
    }

    /**
     * Decodes the stored device code straight to a string resource with the same tables as
     * getMode; any unlisted code or stickType shows the auto label.
     */
    fun getModeStringRes(): Int {
        return when (stickType) {
            TYPE_HAIER -> when (haierMode) {
                1 -> R.string.ac_button_mode_cool
                2 -> R.string.ac_button_mode_heat
                3 -> R.string.ac_button_mode_fan
                4 -> R.string.ac_button_mode_dry
                else -> R.string.ac_button_mode_auto
            }
            TYPE_HAIER2 -> when (haierMode) {
                1 -> R.string.ac_button_mode_cool
                2 -> R.string.ac_button_mode_dry
                3 -> R.string.ac_button_mode_dry_health
                4 -> R.string.ac_button_mode_heat
                // Code 5 is the one getMode reads as ENERGO_MODE, shown with a label outside the
                // ac_button_mode_ set.
                5 -> R.string.economical_mode
                6 -> R.string.ac_button_mode_fan
                else -> R.string.ac_button_mode_auto
            }
            TYPE_MIDEA -> when (mideaMode) {
                2 -> R.string.ac_button_mode_cool
                3 -> R.string.ac_button_mode_dry
                4 -> R.string.ac_button_mode_heat
                5 -> R.string.ac_button_mode_fan
                else -> R.string.ac_button_mode_auto
            }
            else -> R.string.ac_button_mode_auto
        }
    }

    /**
     * Picks the key a mode change is sent under; every stickType except the two haier ones,
     * breezer and TYPE_NONE included, gets MIDEA_MODE. getModeValue supplies the matching value.
     */
    fun getModeCommand(): String {
        return when (stickType) {
            TYPE_HAIER2 -> HAIER2_MODE
            TYPE_HAIER -> HAIER_MODE
            else -> MIDEA_MODE
        }
    }

    /**
     * Lowest set temperature offered: 16 for both haier types, 17 for TYPE_MIDEA and 0 for every
     * other stickType.
     */
    fun getMinTemp(): Float =
        when (stickType) {
            TYPE_HAIER -> 16f
            TYPE_HAIER2 -> 16f
            TYPE_MIDEA -> 17f
            else -> 0f
        }

    /**
     * Decodes the stored device code into an app mode constant; unknown codes and stickTypes fall
     * back to AUTOMATIC_MODE, so the result is always one of the mode constants.
     */
    fun getMode(): Int {
        return when (stickType) {
            TYPE_HAIER -> {
                when (haierMode) {
                    0 -> AUTOMATIC_MODE
                    1 -> COOLDOWN_MODE
                    2 -> HEATING_MODE
                    3 -> VENTILATION_MODE
                    4 -> DRYING_MODE
                    else -> AUTOMATIC_MODE
                }
            }
            TYPE_HAIER2 -> {
                when (haierMode) {
                    1 -> COOLDOWN_MODE
                    2 -> DRYING_MODE
                    3 -> DRYING_MODE_HEALTH
                    4 -> HEATING_MODE
                    5 -> ENERGO_MODE
                    6 -> VENTILATION_MODE
                    else -> AUTOMATIC_MODE
                }
            }
            TYPE_MIDEA -> {
                when (mideaMode) {
                    // Both 0 and 1 read as automatic, while getModeValue sends 1 for
                    // AUTOMATIC_MODE.
                    0 -> AUTOMATIC_MODE
                    1 -> AUTOMATIC_MODE
                    2 -> COOLDOWN_MODE
                    3 -> DRYING_MODE
                    4 -> HEATING_MODE
                    5 -> VENTILATION_MODE
                    else -> AUTOMATIC_MODE
                }
            }
            else -> AUTOMATIC_MODE
        }
    }

    /**
     * Same grouping as getModeCommand: only the two haier types get their own key, all others
     * MIDEA_FAN_SPEED.
     */
    fun getFanSpeedCommand(): String {
        return when (stickType) {
            TYPE_HAIER2 -> HAIER2_FAN_SPEED
            TYPE_HAIER -> HAIER_FAN_SPEED
            else -> MIDEA_FAN_SPEED
        }
    }

    /**
     * Maps FAN_SPEED_* to device codes; for the four listed speeds it is the inverse of
     * getFanSpeedState. The haier scales run backwards, the highest speed having the smallest
     * code. An unlisted fanState gives 40 (read back as low) for TYPE_MIDEA, 0 (read back as high)
     * for TYPE_HAIER and 0 (read back as auto) for TYPE_HAIER2.
     */
    fun getFanSpeedValue(fanState: Int): Int = when (stickType) {
        TYPE_MIDEA -> when (fanState) {
            FAN_SPEED_LOW -> 40
            FAN_SPEED_MIDDLE -> 60
            FAN_SPEED_HIGH -> 80
            FAN_SPEED_AUTO -> 102
            else -> 40
        }
        TYPE_HAIER -> when (fanState) {
            FAN_SPEED_LOW -> 2
            FAN_SPEED_MIDDLE -> 1
            FAN_SPEED_HIGH -> 0
            FAN_SPEED_AUTO -> 3
            else -> 0
        }
        TYPE_HAIER2 -> when (fanState) {
            FAN_SPEED_LOW -> 3
            FAN_SPEED_MIDDLE -> 2
            FAN_SPEED_HIGH -> 1
            FAN_SPEED_AUTO -> 5
            else -> 0
        }
        else -> 0
    }

    /**
     * Any code outside the listed ones, including the auto codes 102, 3 and 5 that
     * getFanSpeedValue sends, reads as FAN_SPEED_AUTO.
     */
    fun getFanSpeedState(): Int = when (stickType) {
        TYPE_MIDEA -> when (mideaFanSpeed) {
            40 -> FAN_SPEED_LOW
            60 -> FAN_SPEED_MIDDLE
            80 -> FAN_SPEED_HIGH
            else -> FAN_SPEED_AUTO
        }
        TYPE_HAIER -> when (haierFanSpeed) {
            0 -> FAN_SPEED_HIGH
            1 -> FAN_SPEED_MIDDLE
            2 -> FAN_SPEED_LOW
            else -> FAN_SPEED_AUTO
        }
        TYPE_HAIER2 -> when (haierFanSpeed) {
            1 -> FAN_SPEED_HIGH
            2 -> FAN_SPEED_MIDDLE
            3 -> FAN_SPEED_LOW
            else -> FAN_SPEED_AUTO
        }
        else -> FAN_SPEED_AUTO
    }

    /**
     * Returns whole degrees; Float sources are truncated, so an rkSetTemp of 21.5 gives 21.
     * Unlisted stickTypes, breezers included, read hkSetTemp rather than breezerSetTemp.
     */
    fun getSetTemp(): Int =
        when (stickType) {
            TYPE_HAIER, TYPE_HAIER2 -> haierSetTemp
            TYPE_MIDEA -> mideaSetTemp
            TYPE_RUSKLIMAT, TYPE_RUSKLIMAT_V2, TYPE_RUSKLIMAT_V3 -> rkSetTemp.toInt()
            else -> hkSetTemp.toInt()
        }

    /**
     * Only the haier types get their own key; every other stickType, TYPE_RUSKLIMAT ones included,
     * gets MIDEA_TEMPERATURE.
     */
    fun getSetTempCommand(): String =
        when (stickType) {
            TYPE_HAIER -> HAIER_SET_TEMP
            TYPE_HAIER2 -> HAIER2_SET_TEMP
            else -> MIDEA_TEMPERATURE
        }

    /**
     * Each family reads its own room-temperature field; the Byte inlet reading widens to Int
     * unchanged, so -5 stays -5.
     */
    fun getTempInside(): Int =
        when (stickType) {
            TYPE_RUSKLIMAT, TYPE_RUSKLIMAT_V2, TYPE_RUSKLIMAT_V3 -> rkRoomTemp.toInt()
            TYPE_MIDEA -> mideaIndoorTemp
            TYPE_HAIER, TYPE_HAIER2 -> haierRoomTemp
            TYPE_BREEZER_3S, TYPE_BREEZER_4S -> breezerTemperatureIn.toInt()
            else -> hkTemp.toInt()
        }

    /**
     * Groups stickTypes as isPowerOn does, so the key returned here writes the field isPowerOn
     * reads once the update comes back; HAIER2_POWER, for instance, lands in haierPower.
     */
    fun getPowerCommand(): String =
        when (stickType) {
            TYPE_HAIER -> HAIER_POWER
            TYPE_HAIER2 -> HAIER2_POWER
            TYPE_BREEZER_3S, TYPE_BREEZER_4S -> BR_ON
            TYPE_RUSKLIMAT, TYPE_RUSKLIMAT_V2, TYPE_RUSKLIMAT_V3 -> RK_POWER
            else -> MIDEA_POWER_STATUS
        }

    /**
     * Any stickType not listed, TYPE_NONE included, reports isMideaPower.
     */
    fun isPowerOn(): Boolean =
        when (stickType) {
            TYPE_HAIER, TYPE_HAIER2 -> haierPower
            TYPE_BREEZER_3S, TYPE_BREEZER_4S -> breezerOn
            TYPE_RUSKLIMAT, TYPE_RUSKLIMAT_V2, TYPE_RUSKLIMAT_V3 -> rkPower
            else -> isMideaPower
        }

    /**
     * TYPE_RUSKLIMAT reports rkSetTemp directly; every other stickType, not only the later
     * TYPE_RUSKLIMAT versions, takes the rkMode-based branch below.
     */
    fun getChoiceTemperature(): Int =
        when (stickType) {
            TYPE_RUSKLIMAT -> rkSetTemp.toInt()
            else -> {
                // Follows RK_V2_MODE_*: 0 gives comfort, 1 gives comfort minus eco, and anything
                // else gives the antifreeze value. Each field is truncated before subtracting, so
                // comfort 22.6 and eco 4.9 give 22 - 4 = 18.
                if (rkMode == 0) rkComfTemp.toInt()
                else if (rkMode == 1) {
                    rkComfTemp.toInt() - rkEcoTemp.toInt()
                } else rkAntiFrTemp.toInt()
            }
        }

    /**
     * TYPE_RUSKLIMAT uses the RK_V1_MODE_* numbering 1..3 and shows the auto label for 0 or any
     * other value; all other stickTypes use RK_V2_MODE_* 0..2, so RK_V2_MODE_OFF and any other
     * value also show the auto label.
     */
    @StringRes
    fun getRusklimatModeRes(): Int {
        if (stickType == TYPE_RUSKLIMAT)
            return when (rkMode) {
                1 -> R.string.convector_button_mode_comfort
                2 -> R.string.convector_button_option_eco
                3 -> R.string.convector_button_mode_antifreeze2
                else -> R.string.convector_button_option_auto
            }
        return when (rkMode) {
            0 -> R.string.convector_button_mode_comfort
            1 -> R.string.convector_button_option_eco
            2 -> R.string.convector_button_mode_antifreeze2
            else -> R.string.convector_button_option_auto
        }
    }

    /**
     * Formats breezerVersion as at least four lowercase hex digits: 258 gives "0102", 0x12345
     * gives "12345", and a negative value prints as its 32-bit two's complement, so -1 gives
     * "ffffffff". Locale.US keeps the digits ASCII. Non-breezer types return an empty string.
     */
    fun getStickVersion(): String {
        return if (stickType == TYPE_BREEZER_4S || stickType == TYPE_BREEZER_3S)
            String.format(Locale.US, "%04x", breezerVersion)
        else ""
    }

    /**
     * Only TYPE_BREEZER_4S uses the two-position table (0 inflow, 1 recirculation); every other
     * stickType, TYPE_BREEZER_3S and non-breezers alike, uses the three-position table where 0 is
     * recirculation and 2 inflow. Unlisted positions show the auto label.
     */
    @StringRes
    fun getTionModeRes(): Int {
        return if (stickType == TYPE_BREEZER_4S)
            when (breezerMode) {
                0 -> R.string.inflow
                1 -> R.string.recirculation
                else -> R.string.ac_button_mode_auto
            }
        else
            when (breezerMode) {
                0 -> R.string.recirculation
                1 -> R.string.mixed_mode
                2 -> R.string.inflow
                else -> R.string.ac_button_mode_auto
            }
    }

    /**
     * Inclusive range: codes 1 through 15 count as critical, while 0, negatives and 16 or more do
     * not.
     */
    fun isCriticalBreezerError(): Boolean {
        return breezerError in 1..15
    }


    /**
     * TYPE_* strings are compared with stickType in the getters. The key constants are both Gson
     * field names and the keys matched in updateCurrentState, so renaming one changes both the
     * stored format and the update dispatch.
     */
    companion object {
        const val TYPE_BREEZER_3S = "breezer3c"
        const val BRAND_BREEZER_TION_3S = "breezer_tion"
        const val TYPE_BREEZER_4S = "breezer4s"
        const val BRAND_BREEZER_TION_4S = "breezer_tion_4s"
        const val TYPE_MIDEA = "midea"
        const val BRAND_CONDITIONER_MIDEA = "conditioner_midea"
        const val TYPE_HAIER = "haier"
        const val TYPE_HAIER2 = "haier2"
        const val BRAND_CONDITIONER_HAIER = "conditioner_haier"
        const val BRAND_CONDITIONER_HAIER2 = "conditioner_haier2"
        const val TYPE_RUSKLIMAT = "rusklimat"
        const val TYPE_RUSKLIMAT_V2 = "rusklimat2"
        const val TYPE_RUSKLIMAT_V3 = "rusklimat3"
        const val BRAND_CONVECTOR_ELECTROLUX = "convector_electrolux"
        const val BRAND_CONVECTOR_ELECTROLUX_V2 = "convector_electrolux_v2"
        const val BRAND_CONVECTOR_BALLU = "convector_ballu"
        const val BRAND_CONVECTOR_BALLU_V2 = "convector_ballu_v2"
        const val BRAND_CONVECTOR_BALLU_V3 = "convector_ballu_v3"
        const val BRAND_CONDITIONER_ELECTROLUX = "conditioner_electrolux"
        const val TYPE_CM = "cm"
        const val BRAND_CONTROL_MODULE = "cm"
        const val BRAND_CONTROL_MODULE_IOS = "wifi_device_other_list_independent"
        const val TYPE_NONE = "none"
        /**
         * Has no family prefix, so updateCurrentState matches it in the top-level branch, and a
         * differing value always counts as a change.
         */
        const val STICK_TYPE = "stick:type"

        // Thermostat
        const val THERMOSTAT_MODE = "thermostat:mode"
        /**
         * The thermostat keys are matched exactly in the top-level branch, with no prefix
         * dispatch, and each differing value is reported.
         */
        const val THERMOSTAT_TEMP = "thermostat:temp"
        const val THERMOSTAT_SETMODE = "thermostat:setMode"
        const val THERMOSTAT_SETTEMP = "thermostat:setTemp"

        const val ENSTO_ERRORCODE = "ensto:errorCode"

        // Breezers
        const val BR_ON = "breezer:on"
        /**
         * Every breezer key must start with the same prefix, since updateCurrentState routes on
         * that prefix before matching the full key.
         */
        const val BR_MODE = "breezer:damperPos"
        /**
         * B3S and B4S name the same readings differently; updateCurrentState maps each pair onto
         * one field, except the heaters, which differ in type.
         */
        const val B4S_HEATER = "breezer:heater:mode" // Breezer 4S
        const val B3S_HEATER = "breezer:heater" // Breezer 3C
        const val BR_FAN_SPEED = "breezer:fanSpeed"
        const val B3S_TEMP = "breezer:setTemp" // Breezer 3C
        const val B4S_TEMP = "breezer:temp:set" // Breezer 4S
        const val B3S_TEMP_IN = "breezer:temper:in" // Breezer 3C
        const val B4S_TEMP_IN = "breezer:temp:in" // Breezer 4S
        const val B3S_TEMP_OUT1 = "breezer:temper:out1" // Breezer 3C
        /**
         * A single B4S outlet reading, written into both breezerTemperatureOut1 and
         * breezerTemperatureOut2.
         */
        const val B4S_TEMP_OUT = "breezer:temp:out" // Breezer 4S
        const val B3S_TEMP_OUT2 = "breezer:temper:out2" // Breezer 3C
        const val B3S_ERROR = "breezer:errorCode" // Breezer 3C
        const val B4S_ERROR = "breezer:error" // Breezer 4S
        const val BR_VERSION = "breezer:version"

        // RusKlimat
        const val RK_POWER = "rusKlimat:Power"
        /**
         * All RK_* keys share one case-sensitive prefix that updateCurrentState checks with
         * startsWith before matching the full key.
         */
        const val RK_SOUND_OFF = "rusKlimat:SoundOff"
        const val RK_CHILD_LOCK = "rusKlimat:ChildLock"
        const val RK_MODE = "rusKlimat:Mode"
        const val RK_ECO_TEMP = "rusKlimat:SetTempEco"
        const val RK_COMF_TEMP = "rusKlimat:SetTempComfortable"
        const val RK_SET_TEMP = "rusKlimat:SetTemp"
        const val RK_ANTIFREEZE_TEMP = "rusKlimat:SetTempAntiFr"
        const val RK_HEAT_MODE = "rusKlimat:HeatMode"
        const val RK_DISPLAY_OFF = "rusKlimat:DisplayOff"
        const val RK_ROOM_TEMP = "rusKlimat:RoomTemp"
        const val RK_WINDOW_MODE = "rusKlimat:WindowMode"
        const val RK_SENSOR_FAILURE = "rusKlimat:SensorFailure"
        const val RK_ERROR_CODE = "rusKlimat:ErrorCode"
        const val RK_TIMER_ON = "rusKlimat:TimerOn"
        const val RK_TIMER_VALUE = "rusKlimat:TimerValue"
        const val RK_SET_POWER = "rusKlimat:SetPower"
        const val RK_CURRENT_POWER = "rusKlimat:CurrentPower"
        const val RK_CUSTOM_PRESETS = "rusKlimat:CustomPreset"
        const val RK_PRESETS = "rusKlimat:Presets"
        const val RK_CALENDAR_ON = "rusKlimat:CalendarOn"
        const val RK_BRIGHTNESS = "rusKlimat:Brightness"

        /**
         * The HAIER_* and HAIER2_* keys below use distinct prefixes but write one shared set of
         * fields.
         */
        const val HAIER_POWER = "haier:powerStatus"
        const val HAIER_MODE = "haier:mode"
        const val HAIER_FAN_SPEED = "haier:fanSpeed"
        const val HAIER_SET_TEMP = "haier:setTemp"
        const val HAIER_ROOM_TEMP = "haier:roomTemp"
        const val HAIER_HEALTH = "haier:health"
        const val HAIER_ELECTRICAL_HEATING = "haier:electricalHeating"
        const val HAIER_HUMIDIFICATION = "haier:humidification"

        const val HAIER2_ROOM_TEMP = "haier2:roomTemp"
        const val HAIER2_MODE = "haier2:mode"
        const val HAIER2_POWER = "haier2:powerStatus"
        const val HAIER2_SET_TEMP = "haier2:setTemp"
        const val HAIER2_FAN_SPEED = "haier2:fanSpeed"
        const val HAIER2_TURBO = "haier2:turbo"

        /**
         * MIDEA_* keys not handled in updateCurrentState, such as the timer keys, fall to its else
         * branch and change nothing.
         */
        const val MIDEA_INDOOR_TEMP = "midea:indoor_temp"
        const val MIDEA_PROTOCOL = "midea:protocol"
        const val MIDEA_ERRINFO = "midea:errInfo"
        const val MIDEA_OUTDOOR_TEMP = "midea:outdoor_temp"
        const val MIDEA_TEMPERATURE = "midea:setTemperature"
        const val MIDEA_POWER_STATUS = "midea:powerStatus"
        const val MIDEA_TEMPUNIT = "midea:tempUnit"
        const val MIDEA_MODE = "midea:mode"
        const val MIDEA_SLEEP_FUNC = "midea:sleepFunc"
        const val MIDEA_FAN_SPEED = "midea:fanSpeed"
        const val MIDEA_TURBO = "midea:turbo"
        const val MIDEA_ECO = "midea:eco"
        const val MIDEA_LEFTRIGHTFAN = "midea:leftRightFan"
        const val MIDEA_UPDOWNFAN = "midea:updownFan"
        const val MIDEA_PTC_ASSIS = "midea:ptcAssis"
        const val MIDEA_CLEANFANTIME = "midea:cleanFanTime"
        const val MIDEA_TIMER_ON = "midea:timer_on"
        const val MIDEA_TIMER_OFF = "midea:timer_off"
        const val MIDEA_DUSFULL = "midea:dusFull"
        const val MIDEA_EIGHT_HOT = "midea:Eight_Hot"
        const val MIDEA_TIMER_ON_HOUR = "midea:timer_on_hour"
        const val MIDEA_TIMER_OFF_MIN = "midea:timer_off_min"
        const val MIDEA_TIMER_ON_MIN = "midea:timer_on_min"
        const val MIDEA_TIMER_OFF_HOUR = "midea:timer_off_hour"


        const val NO_TEMP = -999
        /**
         * App-side mode constants, converted to per-family device codes by getModeValue and back
         * by getMode.
         */
        const val AUTOMATIC_MODE = 1
        const val COOLDOWN_MODE = 2
        const val DRYING_MODE = 3
        const val HEATING_MODE = 4
        const val VENTILATION_MODE = 5
        const val DRYING_MODE_HEALTH = 6
        const val ENERGO_MODE = 7
        /**
         * App-side fan speeds, converted by getFanSpeedValue and back by getFanSpeedState;
         * FAN_SPEED_AUTO is also the fallback for any unknown code.
         */
        const val FAN_SPEED_LOW = 1
        const val FAN_SPEED_MIDDLE = 2
        const val FAN_SPEED_HIGH = 3
        const val FAN_SPEED_AUTO = 4

        /**
         * Numbering for TYPE_RUSKLIMAT, matching the 1..3 table in getRusklimatModeRes.
         */
        const val RK_V1_MODE_COMFORT = 1
        const val RK_V1_MODE_ECO = 2
        const val RK_V1_MODE_ANTIFREEZE = 3

        const val RK_V1_POWER_400W = 1
        const val RK_V1_POWER_800W = 2
        const val RK_V1_POWER_1200W = 3
        const val RK_V1_POWER_1600W = 4
        const val RK_V1_POWER_2000W = 5
        const val RK_V1_POWER_AUTO = 6

        /**
         * Numbering for the other rusklimat stick types, matching getChoiceTemperature and the
         * 0..2 table in getRusklimatModeRes; OFF has no entry there and shows the auto label.
         */
        const val RK_V2_MODE_COMFORT = 0
        const val RK_V2_MODE_ECO = 1
        const val RK_V2_MODE_ANTIFREEZE = 2
        const val RK_V2_MODE_OFF = 3

        const val RK_V2_HEAT_MODE_AUTO = 0
        const val RK_V2_HEAT_MODE_CUSTOM = 1

        const val RK_V2_POWER_0P = 0
        const val RK_V2_POWER_20P = 1
        const val RK_V2_POWER_40P = 2
        const val RK_V2_POWER_60P = 3
        const val RK_V2_POWER_80P = 4
        const val RK_V2_POWER_100P = 5
    }
}
