/*
 * Streams the current floor temperature of one device in whichever house is active, and re-runs
 * the database query whenever the active house changes.
 */
package com.valsavo.client.modules.devices.teplolux.interactor

import com.valsavo.client.base.devices.teplolux.TeploluxDeviceEntity
import com.valsavo.client.base.devices.teplolux.toTeplolux
import com.valsavo.client.database.dao.sub.SstDeviceDao
import com.valsavo.client.modules.devices.interactor.TemperatureInteractor
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class TeploluxFloorTemperatureInteractor(
    private val houseManager: HouseManager,
    private val teploluxDao: SstDeviceDao,
) : TemperatureInteractor {

    override fun getTemperature(naturalId: String): Flow<Int> {
        // While no house is active, nothing is emitted; each new house cancels the previous
        // house's query, so values from different houses never interleave.
        return houseManager
            .activeHouseChanges()
            .filterNotNull()
            .flatMapLatest { house ->
                teploluxDao.getSSTByNaturalIdFlow(naturalId, house.id)
            }
            .map {
                // Missing rows and rows that don't map to a Teplolux entity are dropped here
                // rather than emitted.
                it?.toTeplolux() as? TeploluxDeviceEntity
            }
            .filterNotNull()
            .map {
                it.floorCurrentTemperature
            }
    }
}
