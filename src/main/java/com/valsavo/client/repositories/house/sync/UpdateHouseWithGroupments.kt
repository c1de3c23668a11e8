package com.valsavo.client.repositories.house.sync

import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.api.v6.MapperV6House

/**
 * Update house with groupments
 * @param global global house instance from v6
 * @param local local house instance
 */
internal suspend fun HousesDownloader.updateHouseWithGroupments(global: House, local: House) {
    val house = MapperV6House.getServerSyncEntitiesV6(global)
    // Groupments use the local house's V5 id, not the server house's, and are synced before the
    // local house is updated.
    groupmentInteractor.syncGroupments(local.houseIdV5, house.devicesGroups)
    updateLocalHouse(local, house)

    // Refresh scenarios
    wifiScenarioManager.refreshScenarios(house)
}
