/*
 * Handles a three-button RF switch whose button state lives in a separate ISwitchProperty, which
 * is RFSwitchProperty(p) unless another one is injected. Updates go first to the
 * FirmwareSignalBatterySensor base and then to that property, and sw1 to sw4 forward to it. Two
 * overloads map scenario conditions to ButtonConditionState. The RF form reads one of nine
 * Rf868DevSubStates, each pairing a button with on, off or change. The cloud form reads a key, a
 * strict boolean eq and a button index idx. Conditions that neither overload recognises end in the
 * base implementation or in UnknownConditionState.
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

class Switch3Sensor(
    p: Device,
    private val switchProperty: ISwitchProperty<Update> = RFSwitchProperty(p)
) : FirmwareSignalBatterySensor(p), ISwitchProperty<Update>, CloudScenarioCondition {

    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState {
        if (condition is RFCondition) {
            // The nine substates form a grid of three buttons times three actions: On, Off and
            // Change for each of Switch1, Switch2 and Switch3.
            val condeventarray1 = Rf868DevSubStates.Switch1BtnOn;
            val condeventarray2 = Rf868DevSubStates.Switch1BtnOff;
            val condeventarray3 = Rf868DevSubStates.Switch1BtnChange;
            val condeventarray4 = Rf868DevSubStates.Switch2BtnOn;
            val condeventarray5 = Rf868DevSubStates.Switch2BtnOff;
            val condeventarray6 = Rf868DevSubStates.Switch2BtnChange;
            val condeventarray7 = Rf868DevSubStates.Switch3BtnOn;
            val condeventarray8 = Rf868DevSubStates.Switch3BtnOff;
            val condeventarray9 = Rf868DevSubStates.Switch3BtnChange;

            val values = listOf(
                condeventarray1.state,
                condeventarray2.state,
                condeventarray3.state,
                condeventarray4.state,
                condeventarray5.state,
                condeventarray6.state,
                condeventarray7.state,
                condeventarray8.state,
                condeventarray9.state
            )
            // Values outside these nine, and conditions that are not RFCondition, are resolved by
            // the base class instead.
            return if (condition.value in values) {
                // First: switch action, second: button index (0..2)
                val eventPair: Pair<SwitchState, Int> = when (condition.value) {
                    // The outer when picks the action from the substate's column (On, Off or
                    // Change), and the inner when picks the button index from its row. For
                    // example, Switch2BtnOff gives TURN_OFF with index 1, and Switch3BtnChange
                    // gives TOGGLE with index 2.
                    condeventarray1.state, condeventarray4.state, condeventarray7.state -> {
                        Pair(
                            SwitchState.TURN_ON,
                            (
                                when (condition.value) {
                                    // Switch1 states map to index 0, Switch2 to 1 and Switch3 to
                                    // 2; each action branch repeats this same row mapping.
                                    condeventarray1.state, condeventarray2.state, condeventarray3.state -> 0
                                    condeventarray4.state, condeventarray5.state, condeventarray6.state -> 1
                                    condeventarray7.state, condeventarray8.state, condeventarray9.state -> 2
                                    else -> 0
                                }
                                )
                        )
                    }
                    condeventarray2.state, condeventarray5.state, condeventarray8.state -> {
                        Pair(
                            SwitchState.TURN_OFF,
                            (
                                when (condition.value) {
                                    condeventarray1.state, condeventarray2.state, condeventarray3.state -> 0
                                    condeventarray4.state, condeventarray5.state, condeventarray6.state -> 1
                                    condeventarray7.state, condeventarray8.state, condeventarray9.state -> 2
                                    else -> 0
                                }
                                )
                        )
                    }
                    condeventarray3.state, condeventarray6.state, condeventarray9.state -> {
                        Pair(
                            SwitchState.TOGGLE,
                            (
                                when (condition.value) {
                                    condeventarray1.state, condeventarray2.state, condeventarray3.state -> 0
                                    condeventarray4.state, condeventarray5.state, condeventarray6.state -> 1
                                    condeventarray7.state, condeventarray8.state, condeventarray9.state -> 2
                                    else -> 0
                                }
                                )
                        )
                    }
                    else -> {
                        Pair(SwitchState.TURN_ON, 0)
                    }
                }
                // buttonNumber is zero-based here, the same range of 0 to 2 that the cloud
                // overload accepts for idx.
                ButtonConditionState(
                    device = p,
                    buttonState = eventPair.first,
                    buttonNumber = eventPair.second
                )
            } else super.getScenarioConditionDeviceState(condition)
        } else return super.getScenarioConditionDeviceState(condition)
    }

    override fun updateProperties(properties: List<Update>) {
        // The base class runs first and then switchProperty, and each receives the full update
        // list.
        super<FirmwareSignalBatterySensor>.updateProperties(properties)
        switchProperty.updateProperties(properties)
    }

    override fun getScenarioConditionDeviceState(condition: RF868CloudCondition): ScenarioState.ScenarioConditionState {
        return when (condition.value) {
            "switch.st" -> {
                // A switch.st condition is accepted only if eq is exactly "true" or "false" and
                // idx is 0, 1 or 2. For example, eq "false" with idx 2 gives TURN_OFF on button 2,
                // while idx 3 or eq "on" gives UnknownConditionState.
                if (condition.eq?.toBooleanStrictOrNull() != null &&
                    condition.idx != null && condition.idx in 0..2
                ) {
                    ButtonConditionState(
                        device = p,
                        buttonState = if (condition.value == "switch.st") {
                            // Inside this arm the value is switch.st, so the state comes from eq:
                            // true maps to TURN_ON and false to TURN_OFF.
                            val flag = condition.eq?.toBooleanStrict()!!
                            if (flag) {
                                SwitchState.TURN_ON
                            } else {
                                SwitchState.TURN_OFF
                            }
                        } else if (condition.value == "switch.ch") {
                            condition.eq?.toBooleanStrict()!!
                            SwitchState.TOGGLE
                        } else {
                            error("Unhandled case")
                        },
                        buttonNumber = condition.idx ?: 0
                    )
                } else UnknownConditionState
            }
            "switch.ch" -> {
                // switch.ch requires the same strict boolean eq and the same idx range, but the
                // resulting state is TOGGLE whichever boolean eq holds; for example, eq "false"
                // with idx 0 gives TOGGLE on button 0.
                if (condition.eq?.toBooleanStrictOrNull() != null &&
                    condition.idx != null && condition.idx in 0..2
                ) {
                    ButtonConditionState(
                        device = p,
                        buttonState = if (condition.value == "switch.st") {
                            val flag = condition.eq?.toBooleanStrict()!!
                            if (flag) {
                                SwitchState.TURN_ON
                            } else {
                                SwitchState.TURN_OFF
                            }
                        } else if (condition.value == "switch.ch") {
                            condition.eq?.toBooleanStrict()!!
                            SwitchState.TOGGLE
                        } else {
                            error("Unhandled case")
                        },
                        buttonNumber = condition.idx ?: 0
                    )
                } else UnknownConditionState
            }
            else -> {
                // Any other cloud key yields UnknownConditionState rather than going to the base
                // class.
                UnknownConditionState
            }
        }
    }

    /**
     * sw1 to sw4 keep no state of their own; every read and write goes through switchProperty.
     */
    override var sw1: Boolean?
        get() = switchProperty.sw1
        set(value) {
            switchProperty.sw1 = value
        }
    override var sw2: Boolean?
        get() = switchProperty.sw2
        set(value) {
            switchProperty.sw2 = value
        }
    override var sw3: Boolean?
        get() = switchProperty.sw3
        set(value) {
            switchProperty.sw3 = value
        }
    override var sw4: Boolean?
        get() = switchProperty.sw4
        set(value) {
            switchProperty.sw4 = value
        }
}
