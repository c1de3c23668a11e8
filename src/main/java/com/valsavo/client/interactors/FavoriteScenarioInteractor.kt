/*
 * Starts a scenario by id, preferring a stored Wi-Fi scenario of the current house and otherwise
 * sending, through ValsavoManager, a property list that sets the execute-macros flag to true on
 * that id.
 */
package com.valsavo.client.interactors

import com.valsavo.client.core.ValsavoManager
import com.valsavo.client.scenarios.Scenario
import com.valsavo.client.house.model.House
import com.valsavo.client.utils.executeWiFiScript
import com.valsavo.client.wifiDevices.scenarios.WifiScenarioManager
import com.valsavo.client.wifiDevices.scenarios.WifiScenarioModel
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList

class FavoriteScenarioInteractor(val house: House?) {
    /**
     * Loaded on first use and reused for every later call on this instance.
     */
    private val wifiScenarios: List<WifiScenarioModel> by lazy {
        WifiScenarioManager.scenarios(house)
    }

    fun startScenario(scenarioId: String) {
        val wifiScenario = wifiScenarios.firstOrNull {
            // With a null house nothing matches, so every id takes the property path.
            house != null && it.houseId == house.id && it.scriptId == scenarioId
        }
        if (wifiScenario != null) {
            executeWiFiScript(wifiScenario)
        } else {
            // One boolean property, wrapped in a PropertyControllerList, is all that is sent.
            val changeFields = arrayOf(
                PropertyControllerBoolean(Scenario.P_ID_EXECUTE_MACROS, true)
            )
            ValsavoManager.getInstance().sendProperty(
                scenarioId,
                PropertyControllerList(changeFields)
            )
        }
    }
}
