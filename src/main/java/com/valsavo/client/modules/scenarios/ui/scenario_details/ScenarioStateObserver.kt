/*
 * Receives each ScenarioState as a function object and does nothing with it.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState

private object ScenarioStateObserver : (ScenarioState) -> Unit {
    // The scenario state is intentionally ignored.
    private fun onScenarioState(state: ScenarioState) {
    }

    /**
     * Forwards to onScenarioState, so handling added there applies to every call.
     */
    override fun invoke(state: ScenarioState) = onScenarioState(state)
}
