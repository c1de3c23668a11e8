/*
 * Declares a mapper that turns a homebuilder Action into the scenario action state it produces.
 */
package com.valsavo.client.base.scenarios.domain

import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState

import valsavo.tag.homebuilder.Action

interface CCScenarioAction {
    fun getScenarioActionDeviceState(action: Action): ScenarioState.ScenarioActionState
}
