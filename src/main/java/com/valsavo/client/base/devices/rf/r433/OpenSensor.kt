/*
 * Represents a door or window contact sensor that adds an open/closed property to its parent's
 * tamper, signal and battery handling. Property updates reach the parent first and then the
 * delegated open property. Scenario conditions map to opened or tamper states, and unrecognised RF
 * conditions fall back to the parent.
 */
package com.valsavo.client.base.devices.rf.r433

import com.valsavo.client.base.devices.base.prop.interfaces.IOpenProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFOpenProperty
import com.valsavo.client.base.devices.rf.abstracted.TamperSignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState.ScenarioConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.OpenedConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TamperConditionState
import com.valsavo.client.database.entities.Device
import valsavo.tag.homebuilder.Condition as HomeBuilderCondition

class OpenSensor(
    p: Device,
    private val openProperty: IOpenProperty<Update> = RFOpenProperty(p)
) : TamperSignalBatterySensor(p), IOpenProperty<Update> by openProperty, CCScenarioCondition {

    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioConditionState {
        return when {
            // Open, close and tamper are the only values handled here. Tamper gives a tamper
            // state, SensorOpen gives opened=true and SensorClose gives opened=false. Anything
            // else is resolved by the parent.
            condition is RFCondition && listOf(Rf433DevState.SensorOpen.state, Rf433DevState.SensorClose.state, Rf433DevState.Tamper.state).contains(condition.value) ->
                when (condition.value) {
                    Rf433DevState.Tamper.state -> TamperConditionState(p, true)
                    else -> OpenedConditionState(p, condition.value == Rf433DevState.SensorOpen.state)
                }
            else -> super.getScenarioConditionDeviceState(condition)
        }
    }

    override fun updateProperties(properties: List<Update>) {
        // Parent handling runs before the open property, and both receive the whole list.
        super<TamperSignalBatterySensor>.updateProperties(properties)
        openProperty.updateProperties(properties)
    }

    override fun getScenarioConditionDeviceState(condition: HomeBuilderCondition): ScenarioConditionState {
        // The property id selects the state. For the tamper id the value is ignored. For any other
        // id, any value except "0" means opened.
        return when (condition.device.property_id.toInt()) {
            // property id 22 is the tamper condition
            22 -> TamperConditionState(p, true)
            else -> OpenedConditionState(p, condition.device.value != "0")
        }
    }
}
