/*
 * Streams the air temperature of one Teplolux device in the active house, and switches to a new
 * device query whenever the active house changes; nothing is emitted while no house is active or
 * the record is missing or not a Teplolux device.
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

class TeploluxAirTemperatureInteractor(
    private val houseManager: HouseManager,
    private val teploluxDao: SstDeviceDao
) : TemperatureInteractor {

    /**
     * Because of flatMapLatest, the query for the previous house is cancelled when the active
     * house changes, so readings from that house stop.
     */
    override fun getTemperature(naturalId: String): Flow<Int?> = houseManager.activeHouseChanges()
        .filterNotNull()
        .flatMapLatest { house ->
            teploluxDao.getSSTByNaturalIdFlow(naturalId, house.id)
                .map { it?.toTeplolux() as? TeploluxDeviceEntity }
        }
        .filterNotNull()
        .map { it.airCurrentTemperature }
}
