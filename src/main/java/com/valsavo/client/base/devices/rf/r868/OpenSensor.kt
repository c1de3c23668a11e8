/*
 * Represents an open/close sensor built on TamperFirmwareSignalBatterySensor, with the
 * IOpenProperty interface delegated to a property object built from the device by default. Updates
 * go to the base and then to the open property. The two overloads turn radio state codes or cloud
 * string keys into opened or tamper condition states.
 */
package com.valsavo.client.base.devices.rf.r868

import com.valsavo.client.base.devices.base.prop.interfaces.IOpenProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFOpenProperty
import com.valsavo.client.base.devices.rf.abstracted.TamperFirmwareSignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RF868CloudCondition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenarios.domain.CloudScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.OpenedConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TamperConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.UnknownConditionState
import com.valsavo.client.database.entities.Device

class OpenSensor(
    p: Device,
    private val openProperty: IOpenProperty<Update> = RFOpenProperty(p)
) : TamperFirmwareSignalBatterySensor(p), CloudScenarioCondition, IOpenProperty<Update> by openProperty {
    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState {
        when (condition) {
            is RFCondition -> {
                // Radio values other than open, close and tamper skip this block and are answered
                // by the base class.
                if (listOf(
                        Rf433DevState.SensorOpen.state,
                        Rf433DevState.SensorClose.state,
                        Rf433DevState.Tamper.state
                    ).contains(condition.value)
                ) {
                    // A tamper code always yields a tamper state of true.
                    return when (condition.value) {
                        Rf433DevState.Tamper.state -> {
                            TamperConditionState(p, true)
                        }
                        else -> {
                            // SensorOpen gives opened true, and SensorClose gives opened false.
                            OpenedConditionState(
                                p,
                                condition.value == Rf433DevState.SensorOpen.state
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
     * The base sensor is updated first, then the open property, and each receives the whole list.
     */
    override fun updateProperties(properties: List<Update>) {
        super<TamperFirmwareSignalBatterySensor>.updateProperties(properties)
        openProperty.updateProperties(properties)
    }

    override fun getScenarioConditionDeviceState(condition: RF868CloudCondition): ScenarioState.ScenarioConditionState {
        return when (condition.value) {
            "open.st" -> {
                // eq must be exactly true or false; any other value, including null, yields
                // UnknownConditionState.
                if (condition.eq?.toBooleanStrictOrNull() != null) {
                    OpenedConditionState(p, condition.eq!!.toBooleanStrict())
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
                // Only open.st and tamper.st are known keys for this sensor.
                UnknownConditionState
            }
        }
    }
}
