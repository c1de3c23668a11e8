/*
 * Fetches building locations from GeoApiIoT on the IO dispatcher and reduces each one to a
 * MapBuilding holding only its uid and address.
 */
package com.valsavo.client.modules.iot.add_apartment.iot

import com.valsavo.client.api.apis.GeoApiIoT
import com.valsavo.client.api.models.iot.BuildingLocationIoT
import com.valsavo.client.modules.iot.add_apartment.MapBuilding
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext

class BuildingLoadInteractorIoT(private val api: GeoApiIoT) {
    private suspend fun loadBuildings(): List<BuildingLocationIoT> = withContext(dispatcherIO) {
        val list = mutableListOf<BuildingLocationIoT>()
        val response = api.getBuildingsIoT()
        // A null response body becomes an empty list, so callers never receive null.
        list += response.body() ?: emptyList()
        list.toList()
    }

    suspend fun getMapBuildings(): List<MapBuilding> {
        return loadBuildings().map { MapBuilding(it.uid, it.address) }
    }
}
