package com.valsavo.client.repositories.house.sync

import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.api.v6.MapperV6House

/**
 * Update house of synchronization in v6 version
 * @param global global house instance from server
 */
internal suspend fun HousesDownloader.updateHouseFromServer(global: House) {
    // The mapped house, not global, is saved and then passed to the scenario refresh.
    val house = MapperV6House.getServerSyncEntitiesV6(global)
    saveHouse(house)

    // Refresh scenarios
    wifiScenarioManager.refreshScenarios(house)
}
