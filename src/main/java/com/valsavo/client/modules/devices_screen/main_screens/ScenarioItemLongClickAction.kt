/*
 * Runs a scenario by id on long click, passing isCondition = false, unlike the condition-scenario
 * handler.
 */
package com.valsavo.client.modules.devices_screen.main_screens

suspend fun ScenariosMainFragment.scenarioItemLongClickAction(scenarioId: String) {
    this.getDashboardInteractor().runScenarioAction(
        isCondition = false,
        scenarioId = scenarioId,
        mainActivity = requireActivity()
    )
}
