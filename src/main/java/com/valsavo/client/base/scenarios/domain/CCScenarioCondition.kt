/*
 * Declares a mapper that turns a homebuilder Condition into a scenario condition state, through
 * its single method.
 */
package com.valsavo.client.base.scenarios.domain

import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState

import valsavo.tag.homebuilder.Condition

interface CCScenarioCondition {
    fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState
}
