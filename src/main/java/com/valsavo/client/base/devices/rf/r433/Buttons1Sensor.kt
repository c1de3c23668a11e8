/*
 * Models a single-button battery-powered RF sensor. It extends SignalBatterySensor and delegates
 * the IButtonsProperty members to a buttons property, which is built from the same Device unless
 * another one is injected. Both scenario-condition overloads turn a condition into a
 * ButtonClickedConditionState with index 0. updateProperties feeds each update list to the base
 * sensor and then to the buttons property.
 */
package com.valsavo.client.base.devices.rf.r433

import com.valsavo.client.base.devices.base.prop.interfaces.IButtonsProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFButtonsProperty
import com.valsavo.client.base.devices.rf.abstracted.SignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState.ScenarioConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.ButtonClickedConditionState
import com.valsavo.client.database.entities.Device

class Buttons1Sensor(
    p: Device,
    private val buttonsProperty: IButtonsProperty<Update> = RFButtonsProperty(p)
) : SignalBatterySensor(p), IButtonsProperty<Update> by buttonsProperty, CCScenarioCondition {

    //<editor-fold desc="Scenario">

    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioConditionState {
        // Any RFCondition maps to index 0, whatever its value; other Condition subtypes go to the
        // inherited handling.
        return if (condition is RFCondition)
            ButtonClickedConditionState(p, 0) else super.getScenarioConditionDeviceState(condition)
    }

    override fun getScenarioConditionDeviceState(condition: valsavo.tag.homebuilder.Condition): ScenarioConditionState {
        return ButtonClickedConditionState(p, 0)
    }

    //</editor-fold>

    override fun updateProperties(properties: List<Update>) {
        super<SignalBatterySensor>.updateProperties(properties)
        buttonsProperty.updateProperties(properties)
    }

}
