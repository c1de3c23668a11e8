/*
 * Models a flood sensor with tamper and battery reporting. It extends TamperSignalBatterySensor
 * and delegates ILeakageProperty to an injectable leakage property. RF conditions carrying a
 * flood, no-flood or tamper state become leakage or tamper condition states, and other conditions
 * go to the parent class. updateProperties hands each update list to the parent first and then to
 * the leakage property.
 */
package com.valsavo.client.base.devices.rf.r433

import com.valsavo.client.base.devices.base.prop.interfaces.ILeakageProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFLeakageProperty
import com.valsavo.client.base.devices.rf.abstracted.TamperSignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState.ScenarioConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.LeakageConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TamperConditionState
import com.valsavo.client.database.entities.Device

class FloodSensor(
    p: Device,
    private val leakageProperty: ILeakageProperty<Update> = RFLeakageProperty(p)
) : TamperSignalBatterySensor(p), ILeakageProperty<Update> by leakageProperty, CCScenarioCondition {

    //<editor-fold desc="Scenario">

    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioConditionState {
        if (condition is RFCondition) {
            // Tamper is checked first and gives TamperConditionState(true); otherwise the leakage
            // flag is true for FloodPlus and false for NoFloodPlus.
            if (listOf(Rf433DevState.FloodPlus.state, Rf433DevState.NoFloodPlus.state, Rf433DevState.Tamper.state).contains(condition.value)) {
                return if (condition.value == Rf433DevState.Tamper.state) TamperConditionState(p, true) else LeakageConditionState(p, condition.value == Rf433DevState.FloodPlus.state)
            }

        }
        return super.getScenarioConditionDeviceState(condition)
    }

    override fun getScenarioConditionDeviceState(condition: valsavo.tag.homebuilder.Condition): ScenarioConditionState {
        // Every homebuilder condition maps to leakage true, regardless of its property_id.
        return LeakageConditionState(p, true)
    }

    //</editor-fold>

    override fun updateProperties(properties: List<Update>) {
        super<TamperSignalBatterySensor>.updateProperties(properties)
        leakageProperty.updateProperties(properties)
    }

}
