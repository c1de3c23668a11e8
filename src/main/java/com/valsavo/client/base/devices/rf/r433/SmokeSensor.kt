/*
 * Represents a smoke sensor that adds a smoke property to its parent's tamper, signal and battery
 * handling. Updates reach the parent first and then the delegated smoke property. Every smoke
 * condition it recognises maps to a smoke-detected state, and tamper maps to a tamper state.
 */
package com.valsavo.client.base.devices.rf.r433

import com.valsavo.client.base.devices.base.prop.interfaces.ISmokeProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFSmokeProperty
import com.valsavo.client.base.devices.rf.abstracted.TamperSignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState.ScenarioConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.SmokeConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TamperConditionState
import com.valsavo.client.database.entities.Device
import valsavo.tag.homebuilder.Condition as HomeBuilderCondition

class SmokeSensor(
    p: Device,
    private val smokeProperty: ISmokeProperty<Update> = RFSmokeProperty(p)
) : TamperSignalBatterySensor(p), ISmokeProperty<Update> by smokeProperty, CCScenarioCondition {

    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioConditionState {
        return when {
            // Both smoke values map to the same SmokeConditionState with true, so no condition
            // here expresses "no smoke". Tamper gives a tamper state, and other values or types go
            // to the parent.
            condition is RFCondition && listOf(Rf433DevState.SensorSmoke.state, Rf433DevState.SensorSmoke2.state, Rf433DevState.Tamper.state).contains(condition.value) ->
                when (condition.value) {
                    Rf433DevState.Tamper.state -> TamperConditionState(p, true)
                    else -> SmokeConditionState(p, true)
                }
            else -> super.getScenarioConditionDeviceState(condition)
        }
    }

    override fun updateProperties(properties: List<Update>) {
        // Both the parent and the delegated smoke property consume each update list.
        super<TamperSignalBatterySensor>.updateProperties(properties)
        smokeProperty.updateProperties(properties)
    }

    /**
     * The condition's property, operation and value are not read, so every home-builder condition
     * gives smoke detected.
     */
    override fun getScenarioConditionDeviceState(condition: HomeBuilderCondition): ScenarioConditionState {
        return SmokeConditionState(p, true)
    }
}
