/*
 * Represents a motion sensor built on TamperFirmwareSignalBatterySensor, with the IMotionProperty
 * interface delegated to a property object built from the device by default. Updates reach the
 * base before the motion property. Two overloads map radio state codes or cloud string keys to
 * motion or tamper condition states.
 */
package com.valsavo.client.base.devices.rf.r868

import com.valsavo.client.base.devices.base.prop.interfaces.IMotionProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFMotionProperty
import com.valsavo.client.base.devices.rf.abstracted.TamperFirmwareSignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.rf_433.Rf433DevSubState
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RF868CloudCondition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenarios.domain.CloudScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.MotionConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TamperConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.UnknownConditionState
import com.valsavo.client.database.entities.Device

class MotionSensor(
    p: Device,
    private val motionProperty: IMotionProperty<Update> = RFMotionProperty(p)
) : TamperFirmwareSignalBatterySensor(p), CloudScenarioCondition, IMotionProperty<Update> by motionProperty {
    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState {
        when (condition) {
            is RFCondition -> {
                // Only these four states are handled here; any other value, and any non-radio
                // condition, falls through to the base class at the end.
                if (listOf(
                        Rf433DevSubState.Motion.state,
                        Rf433DevState.SensorPir.state,
                        Rf433DevState.SensorNoPir.state,
                        Rf433DevState.Tamper.state
                    ).contains(condition.value)
                ) {
                    return when (condition.value) {
                        Rf433DevState.Tamper.state -> {
                            TamperConditionState(p, true)
                        }

                        else -> {
                            // Motion counts as detected for SensorPir and the Motion substate, so
                            // SensorNoPir yields a state with motion set to false.
                            MotionConditionState(
                                p,
                                condition.value == Rf433DevState.SensorPir.state || condition.value == Rf433DevSubState.Motion.state
                            )
                        }
                    }
                }
            }

            else -> {}
        }
        return super.getScenarioConditionDeviceState(condition)
    }

    /**
     * The base sensor is updated first, then the motion property, with the same update list.
     */
    override fun updateProperties(properties: List<Update>) {
        super<TamperFirmwareSignalBatterySensor>.updateProperties(properties)
        motionProperty.updateProperties(properties)
    }

    /**
     * Cloud conditions are matched by their string key, and the expected state is carried as text
     * in eq.
     */
    override fun getScenarioConditionDeviceState(condition: RF868CloudCondition): ScenarioState.ScenarioConditionState {
        return when (condition.value) {
            "move.st" -> {
                // Only the exact text true or false is accepted; a missing eq or any other text
                // gives UnknownConditionState.
                if (condition.eq?.toBooleanStrictOrNull() != null) {
                    MotionConditionState(p, condition.eq!!.toBooleanStrict())
                } else {
                    UnknownConditionState
                }
            }

            "tamper.st" -> {
                if (condition.eq?.toBooleanStrictOrNull() != null) {
                    TamperConditionState(p, condition.eq!!.toBooleanStrict())
                } else {
                    UnknownConditionState
                }
            }
            else -> {
                // Keys other than move.st and tamper.st give UnknownConditionState.
                UnknownConditionState
            }
        }
    }

    companion object {
        const val DEVICE_MODE = "motion"
        const val MOTION_LIGHT_T_H_BASE = "4in1"
    }
}
