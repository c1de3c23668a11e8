/*
 * Declares an action mapper over the device-config scenario Action. It returns the same
 * ScenarioActionState type that CCScenarioAction produces for homebuilder actions.
 */
package com.valsavo.client.base.scenarios.domain

import com.valsavo.client.base.scenario.Action
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState

/**
 * Takes com.valsavo.client.base.scenario.Action, not the sealed scenario_configuration Action.
 */
interface DeviceConfigScenarioAction {
    fun getScenarioActionDeviceState(action: Action): ScenarioState.ScenarioActionState
}
