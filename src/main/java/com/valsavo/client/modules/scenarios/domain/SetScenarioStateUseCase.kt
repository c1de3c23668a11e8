/*
 * Common contract for use cases that set a per-scenario boolean flag.
 */
package com.valsavo.client.modules.scenarios.domain

interface SetScenarioStateUseCase {
    suspend fun setScenarioState(scenarioId: String, state: Boolean): Boolean
}
