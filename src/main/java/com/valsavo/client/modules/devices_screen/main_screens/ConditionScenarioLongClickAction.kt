/*
 * Handles a long click on a condition scenario by asking the dashboard interactor to run either an
 * id-based condition action or a Wi-Fi scenario action, with the host activity passed along.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.R
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel

suspend fun ScenariosMainFragment.conditionScenarioLongClickAction(scenarioId: String?, scenario: WifiScenarioModel?) {
    // A scenario id takes precedence over a Wi-Fi scenario model
    if (scenarioId != null) {
        this.getDashboardInteractor()
            .runScenarioAction(
                isCondition = true,
                scenarioId = scenarioId,
                mainActivity = this.requireActivity()
            )
        // Returning here stops the Wi-Fi path from also running when both arguments are given.
        return
    }
    // When both arguments are null, nothing runs.
    scenario ?: return
    // Passes isLongClick = false and hands over the loading view, which is null when the fragment
    // has no view.
    this.getDashboardInteractor()
        .runWifiScenarioAction(
            wifiScenario = scenario,
            isLongClick = false,
            mainActivity = this.requireActivity(),
            progressBar = this.view?.findViewById(R.id.loading)
        )
}
