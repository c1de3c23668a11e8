/*
 * Models a control-center binary switch that gets its status and power behaviour by delegation to
 * the two property objects and maps scenario actions and conditions to switch states. Incoming
 * property updates go first to the base device, then to the power and status delegates, then
 * through a local pass. That pass can override status from channel 0 and reads the switch type
 * from a JSON settings string. switchType and switchTypeSupport live in the device's customData,
 * so they persist with the Device entity. requestSwitchType sends the reverse message: a settings
 * JSON built from an index into SWITCH_TYPE.
 */
package com.valsavo.client.base.devices.cc.devices

import com.google.gson.JsonParser
import com.valsavo.client.base.devices.base.prop.interfaces.cc.IPowerProperty
import com.valsavo.client.base.devices.base.prop.interfaces.cc.IStatusProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCPowerProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCStatusProperty
import com.valsavo.client.base.devices.cc.CCBaseDevice
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.DeviceType.Companion.isTypeOf
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.base.scenarios.domain.CCScenarioAction
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.SwitchState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.BinarySwitchActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.UnknownActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.BinarySwitchConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.UnknownConditionState
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerString
import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.ActionType
import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.ConditionType
import java.util.Locale

class BinarySwitch(
    p: Device,
    private val statusProperty: IStatusProperty<PropertyController> = CCStatusProperty(p),
    private val powerProperty: IPowerProperty<PropertyController> = CCPowerProperty(p)
) :
    CCBaseDevice(p), IStatusProperty<PropertyController> by statusProperty,
    CCScenarioAction,
    CCScenarioCondition,
    IPowerProperty<PropertyController> by powerProperty {

    override fun getScenarioActionDeviceState(action: Action): ScenarioState.ScenarioActionState {
        return if (action.type == ActionType.atDevice) {
            // Maps the device value to a switch state: "0" turns off, "1" turns on, "2" toggles,
            // and any other value falls back to turning on.
            val state = when (action.device.value) {
                "0" -> {
                    SwitchState.TURN_OFF
                }
                "1" -> {
                    SwitchState.TURN_ON
                }
                "2" -> {
                    SwitchState.TOGGLE
                }
                else -> {
                    SwitchState.TURN_ON
                }
            }
            // A timer adds one delayed-launch entry built from its hours, minutes and seconds;
            // without a timer the list is empty.
            val additionalState = if (action.has_timer) {
                val hours = action.timer.hours.toInt()
                val minutes = action.timer.minutes.toInt()
                val seconds = action.timer.seconds.toInt()
                listOf(AdditionalState.DelayedLaunchAdditionalState(hours, minutes, seconds))
            } else emptyList()
            BinarySwitchActionState(p, state, additionalState)
        } else UnknownActionState
    }

    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState {
        return if (condition.type == ConditionType.ctDevice) {
            // Only "0" maps to off; every other value, including unexpected ones, is treated as
            // on.
            BinarySwitchConditionState(p, if (condition.device.value == "0") SwitchState.TURN_OFF else SwitchState.TURN_ON)
        } else UnknownConditionState
    }

    override fun updateProperties(properties: List<PropertyController>) {
        // The base and delegates run before the local loop, so the channel-0 boolean set below
        // wins over whatever statusProperty derived from the same batch.
        super<CCBaseDevice>.updateProperties(properties)
        powerProperty.updateProperties(properties)
        statusProperty.updateProperties(properties)

        properties.forEach {
            when (it) {
                is PropertyControllerBoolean -> {
                    // Only multi-relay devices take their status from the channel-0 boolean; other
                    // device types ignore this property here.
                    if (it.id == P_ID_WIFI_CHANNEL_0 && getDeviceType(p).isTypeOf(DeviceType.MultiRelay)) {
                        status = it.isValue
                    }
                }

                is PropertyControllerString -> {
                    // Any exception from parsing or reading the JSON is swallowed, so one bad
                    // string property does not stop the remaining properties from being processed.
                    try {
                        val value = getParser().parse(it.value).asJsonObject
                        when (it.id) {
                            P_ID_SETTINGS -> {
                                val settings = value.get("settings")
                                // Support is recorded before switch_type is read. If the key is
                                // absent, the following read throws into the catch, leaving
                                // switchTypeSupport false and switchType unchanged.
                                switchTypeSupport = settings.asJsonObject.has("switch_type")

                                // An unrecognised switch_type string matches no branch and leaves
                                // the stored switchType as it was.
                                when (settings.asJsonObject.get("switch_type").asString) {
                                    "toggle" -> {
                                        switchType = TOGGLE
                                    }
                                    "monostable" -> {
                                        switchType = MONOSTABLE
                                    }
                                    "bistable" -> {
                                        switchType = BISTABLE
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {

                    }
                }
            }

        }
    }


    /**
     * One parser is created on first use and reused for every later update on this instance.
     */
    private val parserLazy by lazy { JsonParser() }
    private fun getParser(): JsonParser {
        return parserLazy
    }

    /**
     * Read from customData on each access; -1 means no type has been stored yet.
     */
    var switchType: Int
        get() = p.customData.safeGet("switchType")?.asInt() ?: -1
        set(value) {
            p.customData.safeAddProperty("switchType", value)
        }
    /**
     * Defaults to false until a settings property has been parsed.
     */
    var switchTypeSupport: Boolean
        get() = p.customData.safeGet("switchTypeSupport")?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty("switchTypeSupport", value)
        }

    @Deprecated("рефакторинг типов в словарь")
    fun requestSwitchType(switchType: Int) {
        // Only indices 0 to 2 are sent, and they line up with the constants. For example,
        // MONOSTABLE (1) selects "monostable" and yields
        // {"settings":{"switch_type":"monostable"}}. Out-of-range values send nothing.
        if (switchType >= 0 && switchType < 3) {
            val stringBuilder = String.format(
                Locale.US,
                "{\"settings\":{\"switch_type\":\"%s\"}}",
                SWITCH_TYPE[switchType]
            )
            // A new lookup is created per call, and the manager is resolved from Koin when value
            // is read.
            ControlCenterManagerLookup().value.sendProperty(
                p.localCCId,
                PropertyControllerList(arrayOf(PropertyControllerString(P_ID_SETTINGS, stringBuilder)))
            )
        }
    }


    companion object {
        const val TOGGLE = 2
        const val MONOSTABLE = 1
        const val BISTABLE = 0
        /**
         * Indexed by the BISTABLE, MONOSTABLE and TOGGLE values, so their order must stay in step
         * with those constants.
         */
        val SWITCH_TYPE = arrayOf("bistable", "monostable", "toggle")

        const val P_ID_COMMAND_IN_PROGRESS = 20
        const val P_ID_SETTINGS = 23
        const val P_ID_WIFI_CHANNEL_0 = 26

        // properties of channels 1 - 4 follow P_ID_WIFI_CHANNEL_0
        fun channelProperty(property: Int): Boolean = property in P_ID_WIFI_CHANNEL_0 until P_ID_WIFI_CHANNEL_0 + 4
    }
}
