/*
 * Models a leak sensor on the firmware/signal/battery sensor base, and by default delegates
 * leakage property calls to an RFLeakageProperty over the same Device. Each update list goes to
 * the base sensor first and then to the delegate. For scenarios, RF flood and no-flood values and
 * cloud conditions keyed "leak.st" become leakage condition states. Any other input falls back to
 * the parent's handling or to the unknown state.
 */
package com.valsavo.client.base.devices.rf.r868

import com.valsavo.client.base.devices.base.prop.interfaces.ILeakageProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFLeakageProperty
import com.valsavo.client.base.devices.rf.abstracted.FirmwareSignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RF868CloudCondition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenarios.domain.CloudScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.LeakageConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.UnknownConditionState
import com.valsavo.client.database.entities.Device

class FloodSensor(p: Device,
                  private val leakageProperty: ILeakageProperty<Update> = RFLeakageProperty(p))
    : FirmwareSignalBatterySensor(p), CloudScenarioCondition,
    ILeakageProperty<Update> by leakageProperty {

    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState =
        if (condition is RFCondition) {
            val validStates = listOf(
                Rf433DevState.FloodPlus.state,
                Rf433DevState.NoFloodPlus.state
            )
            if (validStates.contains(condition.value)) {
                // The flag is true only for FloodPlus, so NoFloodPlus, the other accepted value,
                // gives false.
                LeakageConditionState(p, condition.value == Rf433DevState.FloodPlus.state)
            } else super.getScenarioConditionDeviceState(condition)
        } else super.getScenarioConditionDeviceState(condition)

    override fun updateProperties(properties: List<Update>) {
        super<FirmwareSignalBatterySensor>.updateProperties(properties)
        leakageProperty.updateProperties(properties)
    }

    /**
     * eq must be exactly "true" or "false", since toBooleanStrictOrNull is case-sensitive.
     * Anything else, including null or "TRUE", yields UnknownConditionState.
     */
    override fun getScenarioConditionDeviceState(condition: RF868CloudCondition): ScenarioState.ScenarioConditionState =
        when (condition.value) {
            "leak.st" -> if (condition.eq?.toBooleanStrictOrNull() != null) LeakageConditionState(p, condition.eq!!.toBooleanStrict())
                else UnknownConditionState
            else -> UnknownConditionState
        }

}
