/*
 * Adds a smoke state to the behaviour of its SecBatteryTamperFirmwareSignalBatterySensor base. The
 * smoke state lives in a separate ISmokeProperty, which is RFSmokeProperty(p) unless another one
 * is injected. Incoming updates go first to the base class and then to that property, and the
 * smoke fields read and write through it. Two overloads turn scenario conditions into condition
 * states for p: one takes the RF form and one takes the cloud form.
 */
package com.valsavo.client.base.devices.rf.r868

import com.valsavo.client.base.devices.base.prop.interfaces.ISmokeProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFSmokeProperty
import com.valsavo.client.base.devices.rf.abstracted.SecBatteryTamperFirmwareSignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RF868CloudCondition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenarios.domain.CloudScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.SmokeConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TamperConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.UnknownConditionState
import com.valsavo.client.database.entities.Device

/**
 * smokeProperty defaults to RFSmokeProperty built on the same p that is passed to the base class,
 * and any ISmokeProperty<Update> can be passed in instead.
 */
class SmokeSensor(
    p: Device,
    private val smokeProperty: ISmokeProperty<Update> = RFSmokeProperty(p)
) :
    SecBatteryTamperFirmwareSignalBatterySensor(p),
    CloudScenarioCondition,
    ISmokeProperty<Update> {

    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState {
        if (condition is RFCondition) {
            // Only these three RF states are handled here; any other value, or a condition that is
            // not an RFCondition, goes to the base implementation.
            val values = listOf(Rf433DevState.SensorSmoke.state, Rf433DevState.SensorSmoke2.state,
                    Rf433DevState.Tamper.state)
            return if (condition.value in values) {
                // Tamper is tested first, and SensorSmoke and SensorSmoke2 are treated alike:
                // either one yields a positive smoke condition.
                if (condition.value == Rf433DevState.Tamper.state)
                    TamperConditionState(
                            device = p,
                            isTampered = true
                    )
                else SmokeConditionState(
                    device = p,
                    isSmoke = true
                )
            } else super.getScenarioConditionDeviceState(condition)
        } else return super.getScenarioConditionDeviceState(condition)
    }

    override fun updateProperties(properties: List<Update>) {
        // The base class and smokeProperty both receive the full update list, base first; the
        // qualifier picks the superclass implementation among the supertypes.
        super<SecBatteryTamperFirmwareSignalBatterySensor>.updateProperties(properties)
        smokeProperty.updateProperties(properties)
    }

    override fun getScenarioConditionDeviceState(condition: RF868CloudCondition): ScenarioState.ScenarioConditionState {
        return when (condition.value) {
            "smoke.st" -> {
                // toBooleanStrictOrNull accepts only the exact strings "true" and "false", so eq
                // "false" gives a non-smoke condition, while "False", "1" or null give
                // UnknownConditionState.
                if (condition.eq?.toBooleanStrictOrNull() != null) {
                    SmokeConditionState(p, condition.eq!!.toBooleanStrict())
                } else UnknownConditionState
            }
            "tamper.st" -> {
                if (condition.eq?.toBooleanStrictOrNull() != null) {
                    TamperConditionState(p, condition.eq!!.toBooleanStrict())
                } else UnknownConditionState
            }
            else -> {
                // Cloud keys other than smoke.st and tamper.st end here and are not passed on to
                // the base class.
                UnknownConditionState
            }
        }
    }

    /**
     * smoke and smokeFailure hold no state of their own; every read and write goes straight
     * through smokeProperty.
     */
    override var smoke: Boolean
        get() = smokeProperty.smoke
        set(value) {
            smokeProperty.smoke = value
        }
    override var smokeFailure: Boolean?
        get() = smokeProperty.smokeFailure
        set(value) {
            smokeProperty.smokeFailure = value
        }

}
