/*
 * Splits a house's Wi-Fi scenarios from WifiScenarioManager into action and condition groups, both
 * as one-shot suspend lists and as Flows that re-filter each emitted list. The two groups are
 * complements under isActionScenario, so each scenario lands in exactly one.
 */
package com.valsavo.client.modules.scenarios.interactor

import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.WifiScenarioManager
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class WifiScenarioInteractor {
    suspend fun getActionScenarios(house: House): List<WifiScenarioModel> {
        return getWifiScenarios(house).filter { isActionScenario(it) }
    }

    fun getActionScenariosFlow(house: House): Flow<List<WifiScenarioModel>> {
        return getWifiScenariosFlow(house).map { scripts ->
            scripts.filter { isActionScenario(it) }
        }
    }

    suspend fun getWifiScenarios(house: House): List<WifiScenarioModel> {
        return WifiScenarioManager.getWifiScenarios(house)
    }

    fun getWifiScenariosFlow(house: House): Flow<List<WifiScenarioModel>> {
        // Unlike the suspend lookup, this Flow is keyed by the house's oldId rather than by the
        // House itself.
        return WifiScenarioManager.getWifiScenariosFlow(house.oldId)
    }

    suspend fun getConditionScenarios(house: House): List<WifiScenarioModel> {
        return getWifiScenarios(house).filter { !isActionScenario(it) }
    }

    fun getConditionScenariosFlow(house: House): Flow<List<WifiScenarioModel>> {
        return getWifiScenariosFlow(house).map { scripts ->
            scripts.filter { !isActionScenario(it) }
        }
    }

    companion object {
        // A scenario counts as an action one if its conditions hold a user button or an empty demo list
        fun isActionScenario(wsm: WifiScenarioModel): Boolean {
            // Null conditions become empty text and match neither check, so such scenarios count
            // as condition ones.
            return with (wsm.wifiScenarioConditions.orEmpty()) {
                // Both checks are plain substring searches on the raw conditions text, with no
                // JSON parsing.
                contains("user.button") || contains("\"demo\":[]")
            }
        }
    }
}
