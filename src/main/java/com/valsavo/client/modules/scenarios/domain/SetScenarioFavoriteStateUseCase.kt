/*
 * Sets or clears a scenario's favorite flag in the active house. It does the work on the IO
 * dispatcher and passes the house's houseIdV5 to WifiScenarioManager, returning that call's
 * Boolean result unchanged.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.modules.scenarios.WifiScenarioManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO

import kotlinx.coroutines.withContext

class SetScenarioFavoriteStateUseCase(private val houseManager: HouseManager) : SetScenarioStateUseCase {

    override suspend fun setScenarioState(scenarioId: String, state: Boolean): Boolean {
        return withContext(dispatcherIO) {
            // The house is looked up inside the IO context, so the active house is read at call
            // time, not at construction.
            val activeHouse = houseManager.requireActiveHouse()
            WifiScenarioManager.setScenarioFavorite(activeHouse.houseIdV5, scenarioId, state)
        }
    }
}
