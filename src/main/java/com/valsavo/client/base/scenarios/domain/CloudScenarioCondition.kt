/*
 * Declares the cloud counterpart of the condition mapper. It takes an RF868CloudCondition and
 * returns the same condition state type.
 */
package com.valsavo.client.base.scenarios.domain

import com.valsavo.client.base.scenario.RF868CloudCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState

interface CloudScenarioCondition {
    fun getScenarioConditionDeviceState(condition: RF868CloudCondition): ScenarioState.ScenarioConditionState
}
