/*
 * Models a glass-break sensor with tamper and battery reporting, extending
 * TamperSignalBatterySensor and delegating IGlassProperty to an injectable glass property. Both
 * condition overloads return either a tamper or a glass-broken condition state, and the states
 * built here always carry true. updateProperties passes each update list to the parent first and
 * then to the glass property.
 */
package com.valsavo.client.base.devices.rf.r433

import com.valsavo.client.base.devices.base.prop.interfaces.IGlassProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFGlassProperty
import com.valsavo.client.base.devices.rf.abstracted.TamperSignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState.ScenarioConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.GlassBrokenConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TamperConditionState
import com.valsavo.client.database.entities.Device

class GlassSensor(
    p: Device,
    private val glassProperty: IGlassProperty<Update> = RFGlassProperty(p)
) : TamperSignalBatterySensor(p), IGlassProperty<Update> by glassProperty, CCScenarioCondition {

    //<editor-fold desc="Scenario">

    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioConditionState {
        if (condition is RFCondition) {
            // Only Tamper and SensorGlass are handled here; other RFCondition values and non-RF
            // conditions fall through to TamperSignalBatterySensor's mapping.
            if (listOf(Rf433DevState.Tamper.state, Rf433DevState.SensorGlass.state).contains(condition.value)) {
                return if (condition.value == Rf433DevState.Tamper.state) TamperConditionState(p, true) else GlassBrokenConditionState(p, true)
            }
        }
        return super.getScenarioConditionDeviceState(condition)
    }

    override fun getScenarioConditionDeviceState(condition: valsavo.tag.homebuilder.Condition): ScenarioConditionState {
        // property_id 22 selects the tamper state; every other id, including unexpected ones,
        // selects glass broken.
        return when (condition.device.property_id) {
            22.toByte() -> TamperConditionState(p, true)
            else -> GlassBrokenConditionState(p, true)
        }
    }

    //</editor-fold>

    override fun updateProperties(properties: List<Update>) {
        super<TamperSignalBatterySensor>.updateProperties(properties)
        glassProperty.updateProperties(properties)
    }

}
