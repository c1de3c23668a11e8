/*
 * Extends the humidity sensor with a delegated temperature property, so one device carries both
 * readings. Updates reach the humidity parent first, then the temperature property. Value
 * conditions pick temperature or humidity by their state value and share the same
 * bound-to-operator rule. Home-builder conditions pick a reading by property id instead.
 */
package com.valsavo.client.base.devices.rf.r433

import com.valsavo.client.base.devices.base.prop.interfaces.ITemperatureProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFTemperatureProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RFValueCondition
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState.ScenarioConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.HumidityValueConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TemperatureValueConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.UnknownConditionState
import com.valsavo.client.database.entities.Device
import valsavo.tag.homebuilder.OperationType
import valsavo.tag.homebuilder.Condition as HomeBuilderCondition

class TemperatureHumiditySensor(
    p: Device,
    private val temperatureProperty: ITemperatureProperty<Update> = RFTemperatureProperty(p)
) : HumiditySensor(p), ITemperatureProperty<Update> by temperatureProperty, CCScenarioCondition {

    companion object {
        /**
         * Property id that selects the temperature reading in home-builder conditions, used
         * alongside the literal id 2 for humidity.
         */
        const val P_ID_TEMPERATURE = 1
    }

    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioConditionState {
        return when {
            condition is RFValueCondition -> {
                // Equal bounds, including both null, give otEqual; only min gives >=; only max
                // gives <=; and two different bounds give otNotEqual with value 0.
                val op = when {
                    condition.min == condition.max -> OperationType.otEqual
                    condition.min != null && condition.max == null -> OperationType.otGreateOrEqual
                    condition.min == null && condition.max != null -> OperationType.otLessOrEqual
                    else -> OperationType.otNotEqual
                }
                val value = if (op == OperationType.otEqual) condition.min else if (op == OperationType.otGreateOrEqual) condition.min else if (op == OperationType.otLessOrEqual) condition.max else 0
                // Temperature receives the bound as a float, so 25 becomes 25.0f, and humidity
                // keeps it as an integer. A null bound becomes 0. Any other value gives
                // UnknownConditionState rather than reaching the parent.
                when (condition.value) {
                    Rf433DevState.Temperature.state -> TemperatureValueConditionState(p, op, value?.toFloat() ?: 0f)
                    Rf433DevState.Humidity.state -> HumidityValueConditionState(p, op, value ?: 0)
                    else -> UnknownConditionState
                }
            }
            else -> super.getScenarioConditionDeviceState(condition)
        }
    }

    override fun updateProperties(properties: List<Update>) {
        // The humidity parent's handling must run alongside the temperature property's, parent
        // first.
        super<HumiditySensor>.updateProperties(properties)
        temperatureProperty.updateProperties(properties)
    }

    override fun getScenarioConditionDeviceState(condition: HomeBuilderCondition): ScenarioConditionState {
        // The id 1 path parses a float, so "21.5" gives 21.5f. The id 2 path parses an integer, so
        // "55.5" gives 0. Other ids give UnknownConditionState without consulting the parent.
        return when (condition.device.property_id.toInt()) {
            P_ID_TEMPERATURE -> TemperatureValueConditionState(
                p,
                condition.operation,
                condition.device.value.toFloatOrNull() ?: 0f
            )
            // property id 2 is the humidity value
            2 -> HumidityValueConditionState(
                p,
                condition.operation,
                condition.device.value.toIntOrNull() ?: 0
            )
            else -> UnknownConditionState
        }
    }
}
