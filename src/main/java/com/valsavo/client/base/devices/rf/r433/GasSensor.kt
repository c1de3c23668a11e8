/*
 * Models a gas sensor with tamper and battery reporting, extending TamperSignalBatterySensor and
 * delegating IGasProperty to an injectable gas property. Scenario conditions are turned into
 * gas-leak or tamper condition states. updateProperties passes each update list to the parent
 * first and then to the gas property.
 */
package com.valsavo.client.base.devices.rf.r433

import com.valsavo.client.base.devices.base.prop.interfaces.IGasProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFGasProperty
import com.valsavo.client.base.devices.rf.abstracted.TamperSignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState.ScenarioConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.GasLeakConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TamperConditionState
import com.valsavo.client.database.entities.Device

class GasSensor(
    p: Device,
    private val gasProperty: IGasProperty<Update> = RFGasProperty(p)
) : TamperSignalBatterySensor(p), IGasProperty<Update> by gasProperty, CCScenarioCondition {

    //<editor-fold desc="Scenario">
    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioConditionState {
        if (condition is RFCondition) {
            // SensorGas and SensorGas2 both map to GasLeakConditionState(true), and Tamper maps to
            // TamperConditionState(true). No state here yields a false gas flag, and any other
            // value or non-RF condition uses the inherited mapping.
            if (listOf(Rf433DevState.SensorGas.state, Rf433DevState.SensorGas2.state,Rf433DevState.Tamper.state).contains(condition.value)) {
                return if (condition.value == Rf433DevState.Tamper.state) TamperConditionState(p, true) else GasLeakConditionState(p, true)
            }
        }
        return super.getScenarioConditionDeviceState(condition)
    }

    override fun getScenarioConditionDeviceState(condition: valsavo.tag.homebuilder.Condition): ScenarioConditionState {
        // Every homebuilder condition maps to a gas leak of true, whatever its property_id.
        return GasLeakConditionState(p, true)
    }

    //</editor-fold>

    override fun updateProperties(properties: List<Update>) {
        super<TamperSignalBatterySensor>.updateProperties(properties)
        gasProperty.updateProperties(properties)
    }

}
