/*
 * Models a two-button battery-powered RF sensor. It extends SignalBatterySensor, delegates
 * IButtonsProperty to an injectable buttons property, and maps scenario conditions to a
 * ButtonClickedConditionState with button index 0 or 1. updateProperties passes each update list
 * to the base sensor first and then to the buttons property.
 */
package com.valsavo.client.base.devices.rf.r433

import com.valsavo.client.base.devices.base.prop.interfaces.IButtonsProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFButtonsProperty
import com.valsavo.client.base.devices.rf.abstracted.SignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState.ScenarioConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.ButtonClickedConditionState
import com.valsavo.client.database.entities.Device

class Buttons2Sensor(
    p: Device,
    private val buttonsProperty: IButtonsProperty<Update> = RFButtonsProperty(p)
) : SignalBatterySensor(p), IButtonsProperty<Update> by buttonsProperty, CCScenarioCondition {

    //<editor-fold desc="Scenario">

    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioConditionState {
        if (condition is RFCondition) {
            // Only the DoubleBtnFirst and DoubleBtnSecond states are handled here; any other
            // RFCondition value, and any non-RF condition, falls through to the inherited mapping.
            if (listOf(Rf433DevState.DoubleBtnFirst.state, Rf433DevState.DoubleBtnSecond.state).contains(condition.value)) {
                // DoubleBtnFirst yields index 0 and DoubleBtnSecond yields index 1.
                return ButtonClickedConditionState(p, if (condition.value == Rf433DevState.DoubleBtnFirst.state) 0 else 1)
            }
        }
        return super.getScenarioConditionDeviceState(condition)
    }

    override fun getScenarioConditionDeviceState(condition: valsavo.tag.homebuilder.Condition): ScenarioConditionState {
        // property_id 30 selects index 0 and 31 selects index 1; any other id also gives index 0
        // instead of failing.
        return when (condition.device.property_id) {
            30.toByte() -> ButtonClickedConditionState(p, 0)
            31.toByte() -> ButtonClickedConditionState(p, 1)
            else -> ButtonClickedConditionState(p, 0)
        }
    }

    //</editor-fold>

    override fun updateProperties(properties: List<Update>) {
        super<SignalBatterySensor>.updateProperties(properties)
        buttonsProperty.updateProperties(properties)
    }

}
