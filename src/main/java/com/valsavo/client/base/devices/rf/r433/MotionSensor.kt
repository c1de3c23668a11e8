/*
 * Represents a motion sensor that adds a motion property to its parent's tamper, firmware, signal
 * and battery handling. Property updates pass through the parent first and then the delegated
 * motion property. Scenario conditions become motion or tamper states, and any RF condition this
 * class does not recognise is left to the parent.
 */
package com.valsavo.client.base.devices.rf.r433

import com.valsavo.client.base.devices.base.prop.interfaces.IMotionProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFMotionProperty
import com.valsavo.client.base.devices.rf.abstracted.TamperFirmwareSignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState.ScenarioConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.MotionConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TamperConditionState
import com.valsavo.client.database.entities.Device
import valsavo.tag.homebuilder.Condition as HomeBuilderCondition

class MotionSensor(
    p: Device,
    private val motionProperty: IMotionProperty<Update> = RFMotionProperty(p)
) : TamperFirmwareSignalBatterySensor(p), IMotionProperty<Update> by motionProperty, CCScenarioCondition {

    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioConditionState {
        return when {
            // Only the PIR, no-PIR and tamper values are handled here. Tamper maps to a tamper
            // state, SensorPir maps to motion=true, and SensorNoPir maps to motion=false. Any
            // other value or condition type goes to the parent.
            condition is RFCondition && listOf(Rf433DevState.SensorPir.state, Rf433DevState.SensorNoPir.state, Rf433DevState.Tamper.state).contains(condition.value) ->
                when (condition.value) {
                    Rf433DevState.Tamper.state -> TamperConditionState(p, true)
                    else -> MotionConditionState(p, condition.value == Rf433DevState.SensorPir.state)
                }
            else -> super.getScenarioConditionDeviceState(condition)
        }
    }

    override fun updateProperties(properties: List<Update>) {
        // Both the parent and the delegated motion property must see each update list, in this
        // order.
        super<TamperFirmwareSignalBatterySensor>.updateProperties(properties)
        motionProperty.updateProperties(properties)
    }

    override fun getScenarioConditionDeviceState(condition: HomeBuilderCondition): ScenarioConditionState {
        // The property id and operation are not read. Any device value other than "0", such as
        // "1", counts as motion detected.
        return MotionConditionState(p, condition.device.value != "0")
    }
}
