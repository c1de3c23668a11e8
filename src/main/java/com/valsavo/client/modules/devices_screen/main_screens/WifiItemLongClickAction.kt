/*
 * On a long click, asks the dashboard interactor to run a Wi-Fi scenario action.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.R
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel

suspend fun ScenariosMainFragment.wifiItemLongClickAction(model: WifiScenarioModel) {
    // Same call as the condition handler's Wi-Fi path but with isLongClick = true; the loading
    // view is null without a fragment view.
    this.getDashboardInteractor().runWifiScenarioAction(
        wifiScenario = model,
        isLongClick = true,
        mainActivity = requireActivity(),
        progressBar = this.view?.findViewById(R.id.loading)
    )
}
