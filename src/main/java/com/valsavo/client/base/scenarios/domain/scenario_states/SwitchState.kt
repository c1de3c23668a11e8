/*
 * Three switch commands, encoded by ScenarioState as "1", "0" and "2".
 */
package com.valsavo.client.base.scenarios.domain.scenario_states

enum class SwitchState {
    TURN_ON, TURN_OFF, TOGGLE
}
