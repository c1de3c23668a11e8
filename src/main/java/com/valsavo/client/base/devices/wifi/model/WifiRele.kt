/*
 * Holds relay and outlet state in Gson-mapped fields: channel power, modes, power measurements,
 * protection limits and roller position. It refreshes these fields from a key-value state map.
 * updateCurrentState applies the base class first, then each known key, and calls safeState once
 * when a tracked value changed. Measurements, calibration and protection values are stored without
 * flagging a change, except active power. rfVersion picks a number from the device type string and
 * the firmware version. The measurement and level fields have private setters, so only this
 * class's code and Gson's reflection set them.
 */
package com.valsavo.client.base.devices.wifi.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import java.util.Locale

@Keep
open class WifiRele : WifiDevice() {

    @SerializedName(RELE_ON)
    var isPowerRelay = false

    @SerializedName(RELE_ON1)
    var isPowerRelay1 = false

    @SerializedName(ADVANCED)
    var advanced = 0

    @SerializedName(RESTORE_POWER)
    var restorePower = false

    @SerializedName(RELE_SWMODE)
    var switchMode = 0

    @SerializedName(RELAY_MODE)
    var relayMode = 0

    @SerializedName(OUTLET_VRMS)
    var vrms = 0f
        private set

    @SerializedName(OUTLET_IRMS)
    var irms = 0f
        private set

    @SerializedName(OUTLET_PACT)
    var pact = 0f
        private set

    @SerializedName(RELE_PAPP)
    var papp = 0f
        private set

    @SerializedName(RELE_VCAL)
    var vcal = 0f
        private set

    @SerializedName(RELE_ICAL)
    var ical = 0f

    @SerializedName(RELAY_DC)
    var dc = false

    @SerializedName(RELAY_MAX_I)
    var maxI = 0f

    @SerializedName(PROTECT_POWER_STATUS)
    var protectPowerStatus: Int = 0

    @SerializedName(RELAY_MAX_T)
    var maxT = 0f

    @SerializedName(PROTECT_T_STATUS)
    var protectTStatus: Int = 0

    @SerializedName(BRIGHTN_IN_OFF)
    var rgbLvlOff = 0
        private set

    @SerializedName(BRIGHTN_IN_ON)
    var rgbLvlOn = 0
        private set

    @SerializedName(ROLLER_POS)
    var rollerPos = 0

    /**
     * Channels count as combined only when advanced is exactly 2; any other value, including the
     * default 0, returns false.
     */
    fun isChannelsCombined(): Boolean {
        return this.advanced == 2
    }

    /**
     * Branches are tried top to bottom and the first match wins. For example, a TYPE_RELAY_1K at
     * version 137 gets 10 and at 138 gets 11. In the fallback, a null deviceType always gives 11
     * whatever the version.
     */
    override val rfVersion: Int get() {
        val type = DeviceType.deviceTypeFromString(deviceType)
        return when {
            DeviceType.isTypeOf(type, Types.TYPE_OUTLET32) -> {
                6
            }
            DeviceType.isTypeOf(type, Types.TYPE_RELAY_1K_DRY_32)
                    || DeviceType.isTypeOf(type, Types.TYPE_RELAY_1K32)
                    || DeviceType.isTypeOf(type, Types.TYPE_RELAY_2K32) -> {
                7
            }
            DeviceType.isTypeOf(type, Types.TYPE_RELAY_1K) -> {
                if (version < 138) 10 else 11
            }
            DeviceType.isTypeOf(type, Types.TYPE_RELAY_2K) -> {
                if (version < 134) 10 else 11
            }
            else -> {
                if (deviceType != null && version < 158)
                    10
                else
                    11
            }
        }
    }

    /**
     * Returns true when the base class, either channel's power, restore-power, switch mode, relay
     * mode, advanced, roller position or the integer part of active power changed. Numbers must
     * arrive as Double and flags as Boolean, or the cast throws. Unknown keys are ignored.
     */
    override fun updateCurrentState(state: Map<String, Any?>): Boolean {
        var updated = super.updateCurrentState(state)
        for (key in state.keys) {
            val latestValue = state[key]
            when (key) {
                RELE_ON -> {
                    if (isPowerRelay != latestValue as Boolean) {
                        updated = true
                    }
                    isPowerRelay = latestValue
                }

                RELE_ON1 -> {
                    if (isPowerRelay1 != latestValue as Boolean) {
                        updated = true
                    }
                    isPowerRelay1 = latestValue
                }

                RESTORE_POWER -> {
                    if (restorePower != latestValue as Boolean) {
                        updated = true
                    }
                    restorePower = latestValue
                }

                RELAY_DC -> {
                    dc = latestValue as Boolean
                }

                // Three keys feed one field: relay:swMode, relay:swMode[0] and relay:swMode[1] all
                // write switchMode. When a map holds several of them, the one iterated last
                // decides the stored value, and each is compared against whatever the previous one
                // left.
                RELE_SWMODE, String.format(Locale.US, RELE_SWMODE_I, 0), String.format(
                    Locale.US,
                    RELE_SWMODE_I,
                    1
                ) -> {
                    if (switchMode != (latestValue as Double).toInt()) {
                        updated = true
                    }
                    switchMode = latestValue.toInt()
                }

                // Relay mode merges its keys the same way. Starting from 0, relay:mode[0]=1.0
                // followed by relay:mode[1]=0.0 flags a change and leaves relayMode at 0.
                RELAY_MODE, String.format(Locale.US, RELAY_MODE_I, 0), String.format(
                    Locale.US,
                    RELAY_MODE_I,
                    1
                ) -> {
                    if (relayMode != (latestValue as Double).toInt()) {
                        updated = true
                    }
                    relayMode = latestValue.toInt()
                }

                OUTLET_VRMS -> {
                    vrms = (latestValue as Double).toFloat()
                }

                OUTLET_IRMS -> {
                    irms = (latestValue as Double).toFloat()
                }

                OUTLET_PACT -> {
                    // Only the integer part is compared, but the full value is stored. A stored
                    // 12.3 and a new 12.9 both give 12, so no change is flagged, yet pact becomes
                    // 12.9; a new 13.1 then flags one.
                    if (pact.toInt() != (latestValue as Double).toFloat().toInt()) {
                        updated = true
                    }
                    pact = (latestValue as Number).toFloat()
                }

                RELE_PAPP -> {
                    papp = (latestValue as Double).toFloat()
                }

                RELE_VCAL -> {
                    vcal = (latestValue as Double).toFloat()
                }

                RELE_ICAL -> {
                    ical = (latestValue as Double).toFloat()
                }

                RELAY_MAX_I -> {
                    maxI = (latestValue as Double).toFloat()
                }

                RELAY_MAX_T -> {
                    maxT = (latestValue as Double).toFloat()
                }

                BRIGHTN_IN_OFF -> {
                    rgbLvlOff = (latestValue as Double).toInt()
                }

                BRIGHTN_IN_ON -> {
                    rgbLvlOn = (latestValue as Double).toInt()
                }

                ADVANCED -> {
                    if (advanced != (latestValue as Double).toInt()) {
                        updated = true
                    }
                    advanced = latestValue.toInt()
                }

                ROLLER_POS -> {
                    if (rollerPos != (latestValue as Double).toInt()) {
                        updated = true
                    }
                    rollerPos = latestValue.toInt()
                }

                // Protection status codes are stored as integers without flagging a change.
                PROTECT_POWER_STATUS -> {
                    protectPowerStatus = (latestValue as Double).toInt()
                }

                PROTECT_T_STATUS -> {
                    protectTStatus = (latestValue as Double).toInt()
                }
            }
        }

        // Called once after the loop, so several changed keys in one map lead to a single
        // safeState call from this override.
        if (updated) {
            safeState()
        }

        return updated
    }

    /**
     * These strings are both JSON names for the fields and state-map keys. ROLLER, ROLLER_SET_POS,
     * RELAY_ROLLER_REVERSE and DEV_FW_ESP32_VERSION have no field and are not read by
     * updateCurrentState. The %d patterns are expanded with channels 0 and 1 when keys are
     * matched.
     */
    companion object {
        const val MODE_RELAY = 0
        const val MODE_AQUA = 1
        const val MODE_ROLLER = 2

        const val RELE_ON = "relay:on[0]"
        const val RELE_ON1 = "relay:on[1]"
        const val ADVANCED = "relay:advanced"
        const val ROLLER_POS = "relay:roller:getPosit"
        const val ROLLER = "roller"
        const val ROLLER_SET_POS = "relay:roller:setPosit"
        const val RELAY_ROLLER_REVERSE = "relay:roller:reverse"
        const val OUTLET_IRMS = "pwr:Irms"
        const val OUTLET_PACT = "pwr:Pact"
        const val OUTLET_VRMS = "pwr:Vrms"
        const val RELE_PAPP = "pwr:Papp"
        const val RELE_VCAL = "pwr:Vcal"
        const val RELE_ICAL = "pwr:Ical"
        const val RELAY_DC = "pwr:dc"
        const val RELAY_MODE = "relay:mode"
        const val RELAY_MODE_I = "relay:mode[%d]"
        const val RELAY_MAX_I = "protect:power:maxI"
        const val PROTECT_POWER_STATUS = "protect:power:status"
        const val RELAY_MAX_T = "protect:temper:maxT"
        const val PROTECT_T_STATUS = "protect:temper:status"
        const val RELE_SWMODE = "relay:swMode"
        const val RELE_SWMODE_I = "relay:swMode[%d]"
        const val RESTORE_POWER = "relay:state:restore"

        const val BRIGHTN_IN_OFF = "rgb:level[0]"
        const val BRIGHTN_IN_ON = "rgb:level[1]"

        const val DEV_FW_ESP32_VERSION = "dev:fw:libESP32:version"
        const val MIN_VERSION_ESP32_SUPPORT_SCENARIO_DELAY = 5001
        const val MIN_VERSION_ROLLER_REVERSE_DIRECTION_SUPPORT_ESP32 = 5001
        const val MIN_VERSION_ESP32_SUPPORT_BALL_VALVE_LINKING_WITH_SENSOR = 5377
    }

}
