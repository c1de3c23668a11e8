/*
 * Acts on a scenario toggle by its kind: Wi-Fi scenarios are run once, and CC scenarios have their
 * enabled flag set to isActive.
 */
package com.valsavo.client.modules.devices_screen

import com.valsavo.client.modules.devices_screen.models.CcScenarioUiDevice
import com.valsavo.client.modules.devices_screen.models.ScenarioUiDevice
import com.valsavo.client.modules.devices_screen.models.WiFiScenarioUiDevice

suspend fun ApplyScenarioState(uiScenario: ScenarioUiDevice, fragment: DeviceListFragment, isActive: Boolean) {
    if (uiScenario is WiFiScenarioUiDevice) {
        val scenario = uiScenario.scenario
        // A Wi-Fi scenario runs only when some condition has type user.button, and isActive plays
        // no part here.
        val hasIrConditions = scenario.conditions.any { it.type == "user.button" }
        if (hasIrConditions) {
            fragment.interactorOf().runScenario(scenario)
        }
    } else if (uiScenario is CcScenarioUiDevice) {
        fragment.interactorOf().setScenarioEnabled(uiScenario.id, isActive)
    }
}
