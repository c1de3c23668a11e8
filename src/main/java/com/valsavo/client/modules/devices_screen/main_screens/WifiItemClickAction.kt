/*
 * On a plain click, hands the Wi-Fi scenario model straight to the dashboard interactor, with no
 * activity or progress view.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel

suspend fun ScenariosMainFragment.wifiItemClickAction(model: WifiScenarioModel) {
    this.getDashboardInteractor().runWifiScenario(model)
}
