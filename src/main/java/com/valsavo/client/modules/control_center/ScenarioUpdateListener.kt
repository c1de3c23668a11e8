package com.valsavo.client.modules.control_center

import com.valsavo.client.base.devices.cc.scenario.Scenario

/**
 * Receives each new scenario value through onScenarioUpdate.
 */
interface ScenarioUpdateListener {
    /**
     * OnScenarioUpdate event callback.
     *
     * @param scenario new scenario value.
     */
    fun onScenarioUpdate(scenario: Scenario)
}
