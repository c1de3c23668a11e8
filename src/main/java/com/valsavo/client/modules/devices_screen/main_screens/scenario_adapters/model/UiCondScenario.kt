/*
 * Builds the list-row model for a condition-based scenario. The scenario's conditions and actions
 * are resolved against the house into UI conditions and UI actions, and the action icons are
 * fetched. Condition icons are then derived from the finished object. Which icon is chosen depends
 * on the condition type, the device type and the condition's value, and for temperature/humidity
 * sensors the condition's device id is also rewritten.
 */
package com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model

import android.content.Context
import android.graphics.drawable.Drawable

import com.valsavo.client.R
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.modules.devices.cc.BinarySwitch
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.ActionScenarioAdapter
import com.valsavo.client.modules.scenarios.UiAction
import com.valsavo.client.modules.scenarios.UiCondition
import com.valsavo.client.modules.scenarios.normalizeDeviceId
import com.valsavo.client.modules.scenarios.scenarios.Scenario
import com.valsavo.client.utils.AndroidUtils

import valsavo.tag.homebuilder.ConditionType

/**
 * Holds the source scenario, its resolved conditions and actions, and ready-made icons;
 * conditionsIcons is mutable because it can only be built once the instance and its uiConditions
 * exist.
 */
data class UiCondScenario(
    val scenario: Scenario,
    val uiConditions: List<UiCondition>,
    val uiActions: List<UiAction>,
    val actionsIcons: List<Drawable> = emptyList(),
    var conditionsIcons: ArrayList<Drawable> = arrayListOf()
) : IUIScenario {

    companion object {

        /**
         * Condition icons are computed in also, after construction, because createConditionIcons
         * reads uiConditions from the new object.
         */
        suspend fun fromScenario(scenario: Scenario, house: House, context: Context): IUIScenario =
            UiCondScenario(
                scenario,
                scenario.description.conditions.map { condition ->
                    UiCondition.fromCondition(condition, house)
                },
                scenario.description.actions.map { action ->
                    UiAction.fromAction(action, house, false)
                },
                ActionScenarioAdapter.getActionIcons(house, context, scenario.description.getActions())
            ).also {
                it.conditionsIcons = createConditionIcons(it, context)
            }

        private fun createConditionIcons(scenario: UiCondScenario, context: Context): ArrayList<Drawable> {
            // Every icon is scaled to a 32dp square, converted to pixels for this context.
            val sz = AndroidUtils.dpToPx(context, 32).toInt()
            // Counts time and day-of-week conditions so that at most one clock icon is added.
            var cntTimeCond = 0
            return arrayListOf<Drawable>().apply {
                scenario.uiConditions.forEach { uiCond ->
                    if (uiCond.condition.conditionType() != null) {
                        // Fallback icon, kept when no branch replaces it, for example when the
                        // device is null or the lookup below throws.
                        var id = R.drawable.delete_device
                        when (uiCond.condition.conditionType()) {
                            ConditionType.ctTime, ConditionType.ctDaysOfWeek -> {
                                id = com.valsavo.client.R.drawable.ic_clock_active
                                cntTimeCond++
                            }
                            ConditionType.ctDevice -> {
                                // Any exception here, such as the non-null assertion on a missing
                                // channel, is swallowed; the icon chosen so far is still added
                                // below.
                                kotlin.runCatching {
                                    var isSensor = false
                                    // For a binary switch channel the channel itself supplies the icon
                                    val device: RealDevice?
                                    if (BinarySwitch.channelProperty(uiCond.condition.device.property_id)) {
                                        device = uiCond.channel!!
                                    } else {
                                        device = uiCond.device
                                        if (device?.deviceType == DeviceType.RFTempHumiditySensor
                                            || device?.deviceType == DeviceType.WifiRFTempHumiditySensor
                                        ) {
                                            isSensor = true
                                            // Copies the condition's device id onto the device
                                            // before that id is rewritten below.
                                            device?.deviceID = uiCond.condition.device.device_id
                                            // Property 1 picks the temperature icon and property 2
                                            // the humidity icon, and each rewrites the condition's
                                            // device_id in place with a prefix before the
                                            // normalized id. Any other property keeps the fallback
                                            // icon.
                                            when (uiCond.condition.device.property_id) {
                                                1 -> {
                                                    uiCond.condition.device.device_id =
                                                        "__TEMP_C_${normalizeDeviceId(uiCond.condition.device.device_id)}"
                                                    id = DeviceView.TEMP.scenarioResActive
                                                }
                                                2 -> {
                                                    uiCond.condition.device.device_id =
                                                        "__HUMID__${normalizeDeviceId(uiCond.condition.device.device_id)}"
                                                    id = DeviceView.HUMIDITY_SENSOR.scenarioResActive
                                                }
                                            }
                                        }
                                    }

                                    val v = uiCond.condition.device.value
                                    if (!isSensor && device != null)
                                        // A value of "0", or one starting with "off", picks the
                                        // inactive icon; anything else, for example "1", picks the
                                        // active one.
                                        id = if (v == "0" || v.startsWith("off"))
                                            device.deviceView.scenarioResNoActive
                                        else
                                            device.deviceView.scenarioResActive
                                }
                            }
                            else -> {}
                        }
                        // Conditions of type ctDevice are added regardless of the counter; others
                        // are added only while the count is at most 1. For example, [time,
                        // days-of-week, device] yields a clock and a device icon, because the
                        // second time condition raises the count to 2.
                        if (uiCond.condition.type == ConditionType.ctDevice || cntTimeCond <= 1)
                            add(ActionScenarioAdapter.getScaledDrawable(context, id, sz))
                    }
                }
            }
        }
    }
}
