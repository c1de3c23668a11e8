/*
 * Represents a light sensor built on TamperFirmwareSignalBatterySensor, with the ILightProperty
 * interface delegated to a property object that is built from the same device by default. Each
 * update list goes to the base first and then to the light property. Two overloads turn a scenario
 * condition into a condition state for this device. One handles radio conditions and the other
 * handles cloud conditions keyed by strings, and each maps a min/max pair to a comparison type and
 * one threshold.
 */
package com.valsavo.client.base.devices.rf.r868

import com.valsavo.client.base.devices.base.prop.interfaces.ILightProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFLightProperty
import com.valsavo.client.base.devices.rf.abstracted.TamperFirmwareSignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RF868CloudCondition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenario.RFValueCondition
import com.valsavo.client.base.scenarios.domain.CloudScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.LightValueConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TamperConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.UnknownConditionState
import com.valsavo.client.database.entities.Device

import valsavo.tag.homebuilder.OperationType

/**
 * The light property defaults to one built from p, but callers may pass another implementation;
 * every ILightProperty call not overridden here goes to that object.
 */
class LightSensor(
    p: Device,
    private val lightProperty: ILightProperty<Update> = RFLightProperty(p)
) : TamperFirmwareSignalBatterySensor(p), CloudScenarioCondition, ILightProperty<Update> by lightProperty {
    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState {
        return when (condition) {
            is RFValueCondition -> {
                // The comparison depends on which bounds are set: min 100 with no max gives
                // otGreateOrEqual, no min with max 50 gives otLessOrEqual, and two different
                // bounds such as 10 and 20 give otNotEqual.
                val conditionType = when {
                    // This check comes first, so two null bounds also count as equal and end with
                    // threshold 0.
                    condition.min == condition.max -> OperationType.otEqual
                    condition.min != null && condition.max == null -> OperationType.otGreateOrEqual
                    condition.min == null && condition.max != null -> OperationType.otLessOrEqual
                    else -> OperationType.otNotEqual
                }
                LightValueConditionState(
                    p,
                    conditionType,
                    when (conditionType) {
                        OperationType.otEqual -> {
                            condition.min
                        }

                        OperationType.otGreateOrEqual -> {
                            condition.min
                        }

                        OperationType.otLessOrEqual -> {
                            condition.max
                        }

                        else -> {
                            0
                        }
                    } ?: 0
                )

            }
            is RFCondition -> {
                // Any other radio value gives UnknownConditionState here and does not reach the
                // base class.
                when (condition.value) {
                    // tamper event code
                    11 -> {
                        TamperConditionState(p, true)
                    }
                    else -> {
                        UnknownConditionState
                    }
                }
            }
            else -> {
                // Conditions that are neither value conditions nor radio conditions are left to
                // the base sensor.
                super.getScenarioConditionDeviceState(condition)
            }
        }
    }

    /**
     * The same list goes to the base sensor first and then to the light property, so both are
     * updated from each batch.
     */
    override fun updateProperties(properties: List<Update>) {
        super<TamperFirmwareSignalBatterySensor>.updateProperties(properties)
        lightProperty.updateProperties(properties)
    }

    override fun getScenarioConditionDeviceState(condition: RF868CloudCondition): ScenarioState.ScenarioConditionState {
        return when (condition.value) {
            "light.val" -> {
                // The bound rules match the radio overload, but the chosen bound is cut to an Int
                // with toInt, so a bound of 12.7 becomes threshold 12.
                val conditionType = when {
                    condition.min == condition.max -> OperationType.otEqual
                    condition.min != null && condition.max == null -> OperationType.otGreateOrEqual
                    condition.min == null && condition.max != null -> OperationType.otLessOrEqual
                    else -> OperationType.otNotEqual
                }
                LightValueConditionState(
                    p,
                    conditionType,
                    when (conditionType) {
                        OperationType.otEqual -> {
                            condition.min
                        }

                        OperationType.otGreateOrEqual -> {
                            condition.min
                        }

                        OperationType.otLessOrEqual -> {
                            condition.max
                        }

                        else -> {
                            0F
                        }
                    }?.toInt() ?: 0
                )

            }
            "tamper.st" -> {
                // Strict parsing accepts only the exact text true or false; null, "TRUE" or "1"
                // give UnknownConditionState.
                if (condition.eq?.toBooleanStrictOrNull() != null) {
                    TamperConditionState(p, condition.eq!!.toBooleanStrict())
                } else {
                    UnknownConditionState
                }
            }
            else -> {
                // Keys other than light.val and tamper.st give UnknownConditionState.
                UnknownConditionState
            }
        }
    }

    companion object {
        const val DEVICE_MODE = "light"

    }
}
