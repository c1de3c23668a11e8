/*
 * A suspending contract that refreshes scenarios for a given house and saves a single Script.
 */
package com.valsavo.client.repositories.di.interfaces

import com.valsavo.client.database.entities.House
import com.valsavo.client.database.entities.Script

interface IWifiScenarioManager {
    suspend fun refreshScenarios(house: House)
    suspend fun save(wsm: Script)
}
