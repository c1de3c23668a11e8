/*
 * Turns scenario conditions for a three-button RF panel into button condition states, one button
 * channel at a time. It accepts two kinds of condition. An RFCondition carries a sub-state value.
 * An RF868CloudCondition carries a property key, a boolean string in eq and a channel index.
 * Switch behaviour comes from the delegated switch property, and updateProperties sends each
 * update list to both the base sensor and that property.
 */
package com.valsavo.client.base.devices.rf.r868

import com.valsavo.client.base.devices.base.prop.interfaces.ISwitchProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFSwitchProperty
import com.valsavo.client.base.devices.rf.abstracted.FirmwareSignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.rf_868.Rf868DevSubStates
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RF868CloudCondition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenarios.domain.CloudScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.SwitchState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.ButtonConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.UnknownConditionState
import com.valsavo.client.database.entities.Device

/**
 * The default switchProperty is built from the same Device as the superclass, and every
 * ISwitchProperty call is forwarded to it.
 */
class TouchPanelSensor(p: Device,
                       private val switchProperty: ISwitchProperty<Update> = RFSwitchProperty(p)
) : FirmwareSignalBatterySensor(p), ISwitchProperty<Update> by switchProperty,
    CloudScenarioCondition {

    /**
     * Maps one of nine sub-state values to an action and a zero-based channel. For example,
     * Switch2BtnOff.state gives TURN_OFF on channel 1, and Switch3BtnChange.state gives TOGGLE on
     * channel 2.
     */
    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState {
        if (condition is RFCondition) {
            val switch1On = Rf868DevSubStates.Switch1BtnOn.state
            val switch1Off = Rf868DevSubStates.Switch1BtnOff.state
            val switch1Change = Rf868DevSubStates.Switch1BtnChange.state
            val switch2On = Rf868DevSubStates.Switch2BtnOn.state
            val switch2Off = Rf868DevSubStates.Switch2BtnOff.state
            val switch2Change = Rf868DevSubStates.Switch2BtnChange.state
            val switch3On = Rf868DevSubStates.Switch3BtnOn.state
            val switch3Off = Rf868DevSubStates.Switch3BtnOff.state
            val switch3Change = Rf868DevSubStates.Switch3BtnChange.state

            // Checking membership here means the else branches of the two when expressions below
            // are never reached.
            val validStates = listOf(
                switch1On, switch1Off, switch1Change,
                switch2On, switch2Off, switch2Change,
                switch3On, switch3Off, switch3Change
            )

            if (validStates.contains(condition.value)) {

                val state = when (condition.value) {
                    switch1On, switch2On, switch3On -> SwitchState.TURN_ON
                    switch1Off, switch2Off, switch3Off -> SwitchState.TURN_OFF
                    switch1Change, switch2Change, switch3Change -> SwitchState.TOGGLE
                    else -> SwitchState.TURN_ON
                }

                // Buttons are numbered from 1 in the sub-state names, but channels start at 0.
                val channel = when (condition.value) {
                    switch1On, switch1Off, switch1Change -> 0
                    switch2On, switch2Off, switch2Change -> 1
                    switch3On, switch3Off, switch3Change -> 2
                    else -> 0
                }

                return ButtonConditionState(p, state, channel)
            }
        }
        // Reached for any condition that is not an RFCondition, and for an RFCondition whose value
        // is not one of the nine panel states.
        return super.getScenarioConditionDeviceState(condition)
    }

    /**
     * The base sensor handles the list first, then the switch property gets the same full list.
     */
    override fun updateProperties(properties: List<Update>) {
        super<FirmwareSignalBatterySensor>.updateProperties(properties)
        switchProperty.updateProperties(properties)
    }

    /**
     * Accepts only the keys "switch.st" and "switch.ch", an eq that strictly parses as "true" or
     * "false" (case-sensitive), and an idx from 0 to 2. For example, "switch.st" with eq "false"
     * and idx 2 gives TURN_OFF on channel 2.
     */
    override fun getScenarioConditionDeviceState(condition: RF868CloudCondition): ScenarioState.ScenarioConditionState {
        val conditionValue = condition.value
        if ((conditionValue == "switch.st" || conditionValue == "switch.ch")
            && condition.eq?.toBooleanStrictOrNull() != null
            && condition.idx != null && (condition.idx in 0..2)
        ) {

            val state = when (conditionValue) {
                "switch.st" -> if (condition.eq?.toBooleanStrict()!!) SwitchState.TURN_ON else SwitchState.TURN_OFF
                "switch.ch" -> {
                    // The parsed value is discarded, so "switch.ch" gives TOGGLE whether eq is
                    // "true" or "false".
                    condition.eq?.toBooleanStrict()!!
                    SwitchState.TOGGLE
                }
                else -> error("Unhandled case")
            }

            // idx was already checked to be non-null, so the fallback 0 is not used here.
            val channel = condition.idx ?: 0

            return ButtonConditionState(p, state, channel)
        } else {
            // Returned for any other key, an eq that is null or not a strict boolean, or an idx
            // that is null or outside 0..2.
            return UnknownConditionState
        }
    }
}
