/*
 * Represents a light sensor that adds a light-level property to its parent's tamper, signal and
 * battery handling. Updates go through the parent first and then into the delegated light
 * property. RF and home-builder scenario conditions are each turned into a light-value, tamper or
 * unknown condition state.
 */
package com.valsavo.client.base.devices.rf.r433

import com.valsavo.client.base.devices.base.prop.interfaces.ILightProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFLightProperty
import com.valsavo.client.base.devices.rf.abstracted.TamperSignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenario.RFValueCondition
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState.ScenarioConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.LightValueConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TamperConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.UnknownConditionState
import com.valsavo.client.database.entities.Device
import valsavo.tag.homebuilder.OperationType
import valsavo.tag.homebuilder.Condition as HomeBuilderCondition

class LightSensor(
    p: Device,
    private val lightProperty: ILightProperty<Update> = RFLightProperty(p)
) : TamperSignalBatterySensor(p),
    ILightProperty<Update> by lightProperty,
    CCScenarioCondition {

    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioConditionState = when {
        condition is RFValueCondition -> {
            // The operator depends on which bounds are set. Equal bounds, including both null,
            // give otEqual. Only min gives otGreateOrEqual, only max gives otLessOrEqual, and two
            // different bounds fall through to otNotEqual.
            val op = when {
                condition.min == condition.max -> OperationType.otEqual
                condition.min != null && condition.max == null -> OperationType.otGreateOrEqual
                condition.min == null && condition.max != null -> OperationType.otLessOrEqual
                else -> OperationType.otNotEqual
            }
            // The threshold is min for otEqual and otGreateOrEqual, max for otLessOrEqual and 0
            // otherwise. For example, min=null with max=50 gives otLessOrEqual with 50, and both
            // null give otEqual with 0.
            val min = if (op == OperationType.otEqual) condition.min else if (op == OperationType.otGreateOrEqual) condition.min else if (op == OperationType.otLessOrEqual) condition.max else 0
            LightValueConditionState(p, op, min ?: 0)
        }
        condition is RFCondition -> when  {
            // Only the tamper value is recognised here; any other RF value gives
            // UnknownConditionState instead of reaching the parent.
            condition.value == Rf433DevState.Tamper.state -> TamperConditionState(p, true)
            else -> UnknownConditionState
        }
        else -> super.getScenarioConditionDeviceState(condition)
    }

    override fun updateProperties(properties: List<Update>) {
        // The parent and the delegated light property both consume the same update list, so both
        // are called, the parent first.
        super<TamperSignalBatterySensor>.updateProperties(properties)
        lightProperty.updateProperties(properties)
    }

    /**
     * The device value is parsed as an integer, so "300" gives 300 while "12.5" gives 0.
     */
    override fun getScenarioConditionDeviceState(condition: HomeBuilderCondition): ScenarioConditionState {
        return LightValueConditionState(
            p,
            condition.operation,
            condition.device.value.toIntOrNull() ?: 0
        )
    }
}
