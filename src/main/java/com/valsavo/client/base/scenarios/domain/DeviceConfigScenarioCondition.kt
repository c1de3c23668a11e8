package com.valsavo.client.base.scenarios.domain

import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState

/**
 * Takes com.valsavo.client.base.scenario.Condition; returns the same state type as the other
 * condition mappers.
 */
interface DeviceConfigScenarioCondition {
    fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState
}
