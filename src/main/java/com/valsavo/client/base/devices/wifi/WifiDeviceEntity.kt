/*
 * Wraps a stored Device record for the Wi-Fi module, exposes settings kept in its customData map
 * as typed properties, and turns scenario actions and conditions into ScenarioState objects.
 * Several getters ask the live WifiDevice, which is fetched through DeviceManagerLocator by
 * naturalId on every read, and fall back to customData or the serialized state string when that
 * lookup finds nothing. Scenario translation first checks the action or condition kind and its
 * value, then picks a state class by device type in a fixed order where the first match wins.
 * updateCurrentState copies a filtered, type-normalised snapshot of the live device's current
 * state into the record through getNeededFromState.
 */
package com.valsavo.client.base.devices.wifi

import com.valsavo.client.base.devices.base.devices.helper.isBaseMultiRelay
import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay
import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay2
import com.valsavo.client.base.devices.base.devices.helper.isOneButtonSwitch
import com.valsavo.client.base.devices.base.devices.helper.isOutletDevicesTypes
import com.valsavo.client.base.devices.base.devices.helper.isRgbLamp
import com.valsavo.client.base.devices.base.devices.helper.isStick
import com.valsavo.client.base.devices.base.devices.helper.isThreeButtonSwitch
import com.valsavo.client.base.devices.base.devices.helper.isTwoButtonSwitch
import com.valsavo.client.base.devices.helper.isRoller
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.base.scenario.Action
import com.valsavo.client.base.scenario.RollerAction
import com.valsavo.client.base.scenario.SwitchAction
import com.valsavo.client.base.scenarios.domain.CCScenarioAction
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.DeviceConfigScenarioAction
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.SwitchState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.LampActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.OutletActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.PowerStripActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.RelayActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.RollerActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.StickActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.UnknownActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.WifiSwitchActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.UnknownConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.WifiProxyBinarySwitchConditionState
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.converters.MutableMapConverter
import com.valsavo.client.database.entities.Device

import java.util.Locale

import valsavo.tag.homebuilder.ActionType
import valsavo.tag.homebuilder.Condition

/**
 * Implements the scenario condition, action and device-config interfaces. The two
 * getScenarioActionDeviceState overloads handle the app's own Action types and homebuilder
 * actions.
 */
open class WifiDeviceEntity(
    p: Device
) : BaseWifiDeviceEntity(p), CCScenarioCondition, CCScenarioAction,
    DeviceConfigScenarioAction {

    /**
     * Runs on every construction, so the wrapped record's module name is replaced with the Wi-Fi
     * module type whatever it held before.
     */
    init {
        p.moduleName = DeviceModule.MODULE_TYPE_WIFI.type
    }

    override var key: Long
        get() {
            // The key is stored as a hexadecimal string, so a stored "ff" reads as 255. A missing
            // or unparsable entry yields -1.
            return p.customData.safeGet("key")?.asString()
                ?.let { it.toLongOrNull(16) }
                ?: -1L
        }

        set(value) {
            // The value is written in base 16 so the getter can parse it back: 255 becomes "ff"
            // and -1 becomes "-1", and both round-trip.
            p.customData.safeAddProperty("key", value.toString(16))
        }

    /**
     * toInt keeps only the low 32 bits before the decimal string is built, so a key of 0x100000005
     * gives "5" and a missing key gives "-1".
     */
    override val challenge: String get() = key.toInt().toString()

    var advanced: Int
        get() {
            // A live WifiRele's own advanced value takes precedence. The stored customData entry,
            // or 0 when it is absent, is used only when the lookup yields no WifiRele.
            return (wifiDevice as? WifiRele)?.advanced
                ?: (p.customData.safeGet("advanced")?.asInt() ?: 0)
        }
        set(advanced) {
            // This updates only customData. While a live WifiRele is found, the getter keeps
            // returning the device's own value, so a value written here may not be what the getter
            // returns.
            p.customData.safeAddProperty("advanced", advanced)
        }

    var brandName: String?
        get() {
            return p.customData.safeGet("brend")?.asString()
        }
        set(value) {
            // The value is kept under the customData key "brend". A null assignment is ignored and
            // leaves the previous value in place.
            value?.let { p.customData.safeAddProperty("brend", value) }
        }

    var ipAddress: String?
        get() {
            return p.customData.safeGet("ip_address")?.asString()
        }

        set(ipAddress) {
            (wifiDevice?.deviceIpState ?: ipAddress)?.let {
                // The live device's deviceIpState wins over the assigned value, so the argument is
                // ignored while the device is found. When both are null nothing is written and the
                // old address stays.
                p.customData.safeAddProperty(
                    "ip_address",
                    it
                )
            }
        }

    val hasStatistics: Boolean get() = p.getDeviceType().hasStatistics

    var stickType: String?
        get() {
            // customData takes precedence. In either place, a missing or non-string entry gives
            // null.
            p.customData.safeGet("stick:type")?.asString()?.let { return it }
            // Fall back to the value stored in the serialized device state
            return p.state?.let { MutableMapConverter.fromStringToMap(it)["stick:type"] as? String }
        }
        set(value) {
            // Null is ignored, so this setter can replace the stored type but never clear it.
            value?.let { p.customData.safeAddProperty("stick:type", value) }
        }

    /**
     * The result is not cached: each read creates a DeviceManagerLocator and asks the device
     * manager again. Two reads in one method may therefore see different results if the manager's
     * contents change between them.
     */
    val wifiDevice: WifiDevice?
        get() = DeviceManagerLocator().value.getDeviceByNaturalId(p.naturalId)

    fun is868Device(): Boolean = p.getDeviceType().is868Wifi()

    /**
     * && binds tighter than ||, so there are three alternatives: a two-channel roller type in mode
     * "roller" that is not disabled, or mode "0" or "1" with disabled equal to true. The last two
     * do not check the device type.
     */
    fun isLocalRoller(): Boolean =
        p.getDeviceType().is2ChanneledRoller() && p.deviceMode == "roller" && p.disabled == false ||
            p.deviceMode == "0" && p.disabled == true ||
            p.deviceMode == "1" && p.disabled == true

    fun isRoller(): Boolean {
        // For a two-channel roller type with a live WifiRele, only the device's advanced value
        // decides: 2 means roller and anything else means not. isLocalRoller is not consulted in
        // that case.
        if (p.getDeviceType().is2ChanneledRoller() && wifiDevice is WifiRele) {
            return (wifiDevice as? WifiRele)?.advanced == 2
        }
        return isLocalRoller()
    }

    /**
     * An action that is neither RollerAction nor SwitchAction, or one that fails a check below,
     * becomes UnknownActionState.
     */
    override fun getScenarioActionDeviceState(action: Action): ScenarioState.ScenarioActionState {
        return when (action) {
            is RollerAction -> {
                // The delay is in seconds and is split into hours, minutes and seconds, so 3725
                // gives 1 h 2 min 5 s. A null delay leaves the list empty.
                val additionalState = action.delay?.toInt()?.let {
                    AdditionalState.DelayedLaunchAdditionalState(
                        it / 3600,
                        (it % 3600) / 60,
                        it % 60
                    )
                }?.let(::listOf) ?: emptyList()
                // Only these four roller commands are accepted, and only when isRoller holds.
                // Other commands, or a device that is not a roller, give UnknownActionState.
                if (isRoller()
                    && listOf(
                        RollerAction.Action.OPEN,
                        RollerAction.Action.CLOSE,
                        RollerAction.Action.AUTO,
                        RollerAction.Action.SET_POSITION
                    ).contains(action.action)
                ) {
                    // A missing position is passed as 0.
                    RollerActionState(
                        p,
                        action.action,
                        action.position ?: 0,
                        additionalState
                    )
                } else {
                    UnknownActionState
                }
            }

            is SwitchAction -> {
                // The delay is split into hours, minutes and seconds the same way as in the roller
                // branch.
                val additionalState = action.delay?.toInt()?.let {
                    AdditionalState.DelayedLaunchAdditionalState(
                        it / 3600,
                        (it % 3600) / 60,
                        it % 60
                    )
                }?.let(::listOf) ?: emptyList()
                // An unmapped switch action returns UnknownActionState from the whole method, not
                // only from this when.
                val switchState = when (action.action) {
                    SwitchAction.Action.ON -> SwitchState.TURN_ON
                    SwitchAction.Action.OFF -> SwitchState.TURN_OFF
                    SwitchAction.Action.TOGGLE -> SwitchState.TOGGLE
                    else -> return UnknownActionState
                }
                when {
                    // Type checks run in this order and the first match wins, so a type that
                    // satisfies several predicates is handled by the earliest branch. Outlets,
                    // lamps and sticks carry no channel.
                    deviceType.isOutletDevicesTypes() -> OutletActionState(
                        p,
                        switchState,
                        additionalState
                    )

                    deviceType.isPowerStrip() -> PowerStripActionState(
                        p,
                        switchState,
                        action.channel,
                        additionalState
                    )

                    deviceType.isRgbLamp() -> LampActionState(p, switchState, additionalState)
                    deviceType.isOneButtonSwitch() || deviceType.isTwoButtonSwitch() || deviceType.isThreeButtonSwitch() -> {
                        WifiSwitchActionState(
                            p,
                            switchState,
                            action.channel,
                            additionalState
                        )
                    }

                    // Base relays and WallSwitch1 pass the channel as given. BaseRelay2 and
                    // WallSwitch2 first map it through RelayActionState.invertRelayIndex.
                    deviceType.isBaseRelay() || DeviceType.isTypeOf(deviceType, DeviceType.WallSwitch1) || DeviceType.isTypeOf(
                        deviceType,
                        DeviceType.WallSwitch2
                    ) ->
                        RelayActionState(
                            p,
                            switchState,
                            if (deviceType.isBaseRelay2() || DeviceType.isTypeOf(deviceType, DeviceType.WallSwitch2)) RelayActionState.invertRelayIndex(
                                action.channel
                            ) else action.channel,
                            additionalState
                        )

                    deviceType.isStick() -> StickActionState(p, switchState, additionalState)
                    else -> UnknownActionState
                }
            }

            else -> UnknownActionState
        }
    }

    /**
     * For a homebuilder Action, property_id selects the roller branch or the channel, and
     * device.value carries the command.
     */
    override fun getScenarioActionDeviceState(action: valsavo.tag.homebuilder.Action): ScenarioState.ScenarioActionState {
        // The timer's hours, minutes and seconds are copied as they are. Without has_timer the
        // state list is empty.
        val additionalState = if (action.has_timer) {
            val timer = action.timer
            listOf(
                AdditionalState.DelayedLaunchAdditionalState(
                    timer.hours.toInt(),
                    timer.minutes.toInt(),
                    timer.seconds.toInt()
                )
            )
        } else {
            emptyList()
        }
        // property_id 5 takes the roller branch before action.type is checked, so this branch does
        // not require atDevice.
        if (action.device.property_id.toInt() == 5) {
            // This calls the imported Device extension isRoller on p, not this class's isRoller().
            if (!p.isRoller()) return UnknownActionState
            // Within this branch the action resolves to SET_POSITION.
            val rollerAction = if (action.device.property_id.toInt() == 5) RollerAction.Action.SET_POSITION
            else if (action.device.value != "0") RollerAction.Action.OPEN
            else RollerAction.Action.CLOSE
            // The position is parsed from device.value: "40" gives 40, and a non-numeric value
            // gives 100.
            val position = if (action.device.property_id.toInt() == 5) action.device.value.toIntOrNull() ?: 100 else 0
            return RollerActionState(p, rollerAction, position, additionalState)
        }
        // Every other property requires an atDevice action.
        if (action.type != ActionType.atDevice) return UnknownActionState
        // Values other than "0", "1" and "2" end the method with UnknownActionState.
        val switchState = when (action.device.value) {
            "0" -> SwitchState.TURN_OFF
            "1" -> SwitchState.TURN_ON
            "2" -> SwitchState.TOGGLE
            else -> return UnknownActionState
        }
        return when {
            deviceType.isOutletDevicesTypes() -> OutletActionState(p, switchState, additionalState)
            // The channel is property_id minus 26, so property_id 26 gives channel 0 and 27 gives
            // channel 1.
            deviceType.isPowerStrip() -> PowerStripActionState(
                p,
                switchState,
                action.device.property_id - 26,
                additionalState
            )

            deviceType.isRgbLamp() -> LampActionState(p, switchState, additionalState)
            // A one-button switch always uses channel 0, whatever property_id holds.
            deviceType.isOneButtonSwitch() -> WifiSwitchActionState(p, switchState, 0, additionalState)
            deviceType.isTwoButtonSwitch() || deviceType.isThreeButtonSwitch() -> WifiSwitchActionState(
                p,
                switchState,
                action.device.property_id - 26,
                additionalState
            )

            // The inversion rule matches the other overload but is applied to property_id - 26.
            // For WallSwitch2 with property_id 27, invertRelayIndex receives 1.
            deviceType.isBaseRelay() || DeviceType.isTypeOf(deviceType, DeviceType.WallSwitch1) || DeviceType.isTypeOf(
                deviceType,
                DeviceType.WallSwitch2
            ) ->
                RelayActionState(
                    p,
                    switchState,
                    if (deviceType.isBaseRelay2() || DeviceType.isTypeOf(deviceType, DeviceType.WallSwitch2)) RelayActionState.invertRelayIndex(
                        action.device.property_id - 26
                    ) else action.device.property_id - 26,
                    additionalState
                )

            deviceType.isStick() -> StickActionState(p, switchState, additionalState)
            else -> UnknownActionState
        }
    }

    /**
     * Only 433 Wi-Fi types and WifiOutlet32 produce a condition state; every other type gives
     * UnknownConditionState. An unrecognised value falls back to TURN_ON rather than failing, and
     * the channel is property_id - 26 for multi-relay types and 0 otherwise.
     */
    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState =
        when {
            deviceType.is433Wifi() || deviceType == DeviceType.WifiOutlet32 -> WifiProxyBinarySwitchConditionState(
                p,
                when (condition.device.value) {
                    "0" -> SwitchState.TURN_OFF
                    "1" -> SwitchState.TURN_ON
                    "2" -> SwitchState.TOGGLE
                    else -> SwitchState.TURN_ON
                },
                if (deviceType.isBaseMultiRelay()) condition.device.property_id.toInt() - 26 else 0
            )

            else -> UnknownConditionState
        }

    /**
     * Returns false when the flag was never stored.
     */
    fun isOpenPercentZero(): Boolean = p.customData.safeGet("isOpenPercentZero")
        ?.asBoolean()
        ?: false

    fun setOpenPercentZero(value: Boolean) {
        p.customData.safeAddProperty("isOpenPercentZero", value)
    }

    /**
     * The entity is marked online only when a live device is found and reports online. The
     * incoming map is used only for relay:advanced, and p.state is rebuilt from the live device's
     * currentState. When there is no live device or no currentState, only online changes. The
     * method always returns false.
     */
    override fun updateCurrentState(state: Map<String, Any?>): Boolean {
        online = (wifiDevice?.isOnline == true)
        wifiDevice?.currentState?.let { rState ->
            synchronized(rState) {
                // The lock is taken on the live state map object itself, so this block excludes
                // any other code that synchronizes on the same map. relay:advanced may arrive as a
                // Double or already as an Int; any other type throws ClassCastException.
                if (state.containsKey("relay:advanced")) {
                    advanced = (state["relay:advanced"] as? Double)?.toInt() ?: state["relay:advanced"] as Int
                }
                // wifiDevice is looked up again, and its currentState is filtered through
                // getNeededFromState, so p.state keeps only whitelisted keys. An exception thrown
                // during that filtering propagates to the caller.
                p.state = getNeededFromState(wifiDevice?.currentState!!)
            }
        }
        return false
    }

    override fun safeState() {}

    /**
     * Defaults to true when never stored, unlike isOpenPercentZero, which defaults to false.
     */
    var isVerticalMoveRoller: Boolean
        get() = p.customData.safeGet("verticalMoveRoller")?.asBoolean()
            ?: true
        set(value) {
            p.customData.safeAddProperty("verticalMoveRoller", value)
        }

    companion object {
        /**
         * Builds a whitelisted copy of a live device state and serializes it with
         * MutableMapConverter. Keys missing from the input are absent from the output, so an empty
         * map gives a serialized empty map. Numbers are expected as Double and are narrowed to
         * Int, Float or Byte. Most casts are unchecked, so a present key with another type, or
         * with a null value, throws instead of being skipped.
         */
        fun getNeededFromState(state: Map<String, Any>): String {
            val neededState: MutableMap<String, Any> = mutableMapOf()
            if (state.containsKey("relay:on[2]")) {
                neededState["relay:on[2]"] = state["relay:on[2]"] as Boolean
            }
            if (state.containsKey("relay:on[3]")) {
                neededState["relay:on[3]"] = state["relay:on[3]"] as Boolean
            }
            // Only the pin code is guarded: a non-string value is dropped silently instead of
            // throwing.
            runCatching {
                if (state.containsKey("pin_code")) {
                    neededState["pin_code"] = state["pin_code"] as String
                }
            }
            if (state.containsKey("power")) {
                neededState["power"] = state["power"] as Boolean
            }
            // A null command is stored as an empty string.
            if (state.containsKey("unknown_wifi_device:onCmd")) {
                neededState["unknown_wifi_device:onCmd"] =
                    state["unknown_wifi_device:onCmd"] as String? ?: ""
            }
            if (state.containsKey("online")) {
                neededState["online"] = state["online"] as Boolean
            }
            if (state.containsKey("cloud:online")) {
                neededState["cloud:online"] = state["cloud:online"] as Boolean
            }
            if (state.containsKey("wifi:ip")) {
                neededState["wifi:ip"] = state["wifi:ip"] as String
            }
            if (state.containsKey("wifi:ssid")) {
                neededState["wifi:ssid"] = state["wifi:ssid"] as String
            }
            if (state.containsKey("key")) {
                neededState["key"] = state["key"] as String
            }
            if (state.containsKey("lamp:on[0]")) {
                neededState["lamp:on[0]"] = state["lamp:on[0]"] as Boolean
            }
            // A non-Boolean value is stored as false instead of throwing.
            if (state.containsKey("lamp:state:restore[0]")) {
                neededState["lamp:state:restore[0]"] =
                    state["lamp:state:restore[0]"] as? Boolean ?: false
            }
            // A value that is not a Double, including an Int, is stored as 0.
            if (state.containsKey("lamp:mode[0]")) {
                neededState["lamp:mode[0]"] =
                    (state["lamp:mode[0]"] as? Double)?.toInt() ?: 0
            }
            if (state.containsKey("relay:on[0]")) {
                neededState["relay:on[0]"] = state["relay:on[0]"] as Boolean
            }
            if (state.containsKey("relay:on[1]")) {
                neededState["relay:on[1]"] = state["relay:on[1]"] as Boolean
            }
            if (state.containsKey("relay:state:restore")) {
                neededState["relay:state:restore"] = state["relay:state:restore"] as Boolean
            }
            if (state.containsKey("relay:swMode")) {
                // relay:swMode and the indexed relay keys below must be Doubles. toInt truncates,
                // so 1.9 becomes 1.
                neededState["relay:swMode"] = (state["relay:swMode"] as Double).toInt()
            }
            // Locale.US keeps the index in ASCII digits, giving exactly "relay:swMode[0]". The
            // same key is formatted again for the write and the read below.
            val swModeFormatted = String.format(Locale.US, "relay:swMode[%d]", 0)
            if (state.containsKey(swModeFormatted)) {
                neededState[String.format(
                    Locale.US,
                    "relay:swMode[%d]",
                    0
                )] =
                    (state[
                        String.format(
                            Locale.US,
                            "relay:swMode[%d]",
                            0
                        )
                    ] as Double).toInt()
            }
            val swModeFormatted1 = String.format(Locale.US, "relay:swMode[%d]", 1)
            if (state.containsKey(swModeFormatted1)) {
                neededState[String.format(
                    Locale.US,
                    "relay:swMode[%d]",
                    1
                )] =
                    (state[
                        String.format(
                            Locale.US,
                            "relay:swMode[%d]",
                            1
                        )
                    ] as Double).toInt()
            }
            if (state.containsKey("relay:mode")) {
                neededState["relay:mode"] = (state["relay:mode"] as Double).toInt()
            }
            // relay:mode keys are built the same way as the swMode keys, for indexes 0 and 1 only.
            val modeFormatted = String.format(Locale.US, "relay:mode[%d]", 0)
            if (state.containsKey(modeFormatted)) {
                neededState[String.format(
                    Locale.US,
                    "relay:mode[%d]",
                    0
                )] =
                    (state[
                        String.format(
                            Locale.US,
                            "relay:mode[%d]",
                            0
                        )
                    ] as Double).toInt()
            }
            val modeFormatted1 = String.format(Locale.US, "relay:mode[%d]", 1)
            if (state.containsKey(modeFormatted1)) {
                neededState[String.format(
                    Locale.US,
                    "relay:mode[%d]",
                    1
                )] =
                    (state[
                        String.format(
                            Locale.US,
                            "relay:mode[%d]",
                            1
                        )
                    ] as Double).toInt()
            }
            if (state.containsKey("pwr:Pact")) {
                neededState["pwr:Pact"] = (state["pwr:Pact"] as Double).toFloat()
            }
            // Accepts either a Double or an Int, the same rule as in updateCurrentState.
            if (state.containsKey("relay:advanced")) {
                neededState["relay:advanced"] =
                    (state["relay:advanced"] as? Double)?.toInt() ?: state["relay:advanced"] as Int
            }
            if (state.containsKey("relay:roller:getPosit")) {
                neededState["relay:roller:getPosit"] = (state["relay:roller:getPosit"] as Double).toInt()
            }
            if (state.containsKey("stick:type")) {
                // Keys copied as Any keep their original type; only a null value throws here.
                neededState["stick:type"] = state["stick:type"] as Any
            }
            if (state.containsKey("breezer:on")) {
                neededState["breezer:on"] = state["breezer:on"] as Boolean
            }
            if (state.containsKey("breezer:fanSpeed")) {
                neededState["breezer:fanSpeed"] = (state["breezer:fanSpeed"] as Double).toInt()
            }
            if (state.containsKey("breezer:temp:set")) {
                // toInt().toByte() truncates and then keeps the low 8 bits, so 23.7 gives 23 and
                // 200.0 wraps to -56.
                neededState["breezer:temp:set"] = (state["breezer:temp:set"] as Double).toInt().toByte()
            }
            if (state.containsKey("breezer:temp:in")) {
                neededState["breezer:temp:in"] = (state["breezer:temp:in"] as Double).toInt().toByte()
            }
            if (state.containsKey("breezer:temp:out")) {
                neededState["breezer:temp:out"] = state["breezer:temp:out"] as Any
            }
            if (state.containsKey("breezer:setTemp")) {
                neededState["breezer:setTemp"] = (state["breezer:setTemp"] as Double).toInt().toByte()
            }
            if (state.containsKey("breezer:temper:in")) {
                neededState["breezer:temper:in"] = (state["breezer:temper:in"] as Double).toInt().toByte()
            }
            if (state.containsKey("breezer:temper:out1")) {
                neededState["breezer:temper:out1"] = state["breezer:temper:out1"] as Any
            }
            if (state.containsKey("breezer:temper:out2")) {
                neededState["breezer:temper:out2"] = state["breezer:temper:out2"] as Any
            }
            if (state.containsKey("thermostat:setMode")) {
                neededState["thermostat:setMode"] = state["thermostat:setMode"] as Any
            }
            if (state.containsKey("thermostat:mode")) {
                neededState["thermostat:mode"] = state["thermostat:mode"] as Any
            }
            if (state.containsKey("thermostat:setTemp")) {
                neededState["thermostat:setTemp"] = state["thermostat:setTemp"] as Any
            }
            if (state.containsKey("thermostat:temp")) {
                neededState["thermostat:temp"] = state["thermostat:temp"] as Any
            }
            if (state.containsKey("haier:powerStatus")) {
                neededState["haier:powerStatus"] = state["haier:powerStatus"] as Any
            }
            if (state.containsKey("haier:roomTemp")) {
                neededState["haier:roomTemp"] = state["haier:roomTemp"] as Any
            }
            if (state.containsKey("haier:fanSpeed")) {
                // The haier and midea fan speed and mode must be Doubles and become Int. The other
                // climate keys keep their types, except midea:powerStatus, which must be a
                // Boolean.
                neededState["haier:fanSpeed"] = (state["haier:fanSpeed"] as Double).toInt()
            }
            if (state.containsKey("haier:mode")) {
                neededState["haier:mode"] = (state["haier:mode"] as Double).toInt()
            }
            if (state.containsKey("midea:setTemperature")) {
                neededState["midea:setTemperature"] = state["midea:setTemperature"] as Any
            }
            if (state.containsKey("midea:tempUnit")) {
                neededState["midea:tempUnit"] = state["midea:tempUnit"] as Any
            }
            if (state.containsKey("midea:fanSpeed")) {
                neededState["midea:fanSpeed"] = (state["midea:fanSpeed"] as Double).toInt()
            }
            if (state.containsKey("midea:mode")) {
                neededState["midea:mode"] = (state["midea:mode"] as Double).toInt()
            }
            if (state.containsKey("midea:powerStatus")) {
                neededState["midea:powerStatus"] = state["midea:powerStatus"] as Boolean
            }
            if (state.containsKey("rusKlimat:Power")) {
                neededState["rusKlimat:Power"] = state["rusKlimat:Power"] as Any
            }
            if (state.containsKey("rusKlimat:SetTempComfortable")) {
                neededState["rusKlimat:SetTempComfortable"] =
                    state["rusKlimat:SetTempComfortable"] as Any
            }
            if (state.containsKey("rusKlimat:RoomTemp")) {
                neededState["rusKlimat:RoomTemp"] = state["rusKlimat:RoomTemp"] as Any
            }
            if (state.containsKey("rusKlimat:Mode")) {
                neededState["rusKlimat:Mode"] = state["rusKlimat:Mode"] as Any
            }
            // This string is what updateCurrentState stores in p.state and what the stickType
            // getter parses back with fromStringToMap.
            return MutableMapConverter.fromMapToString(neededState)
        }
    }
}
