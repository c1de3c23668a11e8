/*
 * Reports and switches a Teplolux device's power: state is read from the local database for the
 * active house, and a toggle sends the new state to the API before writing it to the stored row.
 */
package com.valsavo.client.modules.devices.teplolux.interactor

import com.valsavo.client.api.apis.TeploluxApi
import com.valsavo.client.api.models.teplolux.SwitchDeviceStateRequest
import com.valsavo.client.base.devices.teplolux.TeploluxDeviceEntity
import com.valsavo.client.base.devices.teplolux.toTeplolux
import com.valsavo.client.database.dao.sub.SstDeviceDao
import com.valsavo.client.modules.devices.interactor.DevicePowerInteractor
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class TeploluxPowerInteractor(
    private val houseManager: HouseManager,
    private val teploluxDao: SstDeviceDao,
    private val teploluxApi: TeploluxApi
) : DevicePowerInteractor {

    /**
     * Re-queries the DAO whenever the active house changes, cancelling the previous query; null
     * houses, missing rows and non-Teplolux rows are dropped, so the flow may never emit.
     */
    private fun getTeplolux(naturalId: String): Flow<TeploluxDeviceEntity> = houseManager.activeHouseChanges()
        .filterNotNull()
        .flatMapLatest { activeHouse -> teploluxDao.getSSTByNaturalIdFlow(naturalId, activeHouse.id) }
        .map { it?.toTeplolux() as? TeploluxDeviceEntity }
        .filterNotNull()

    /**
     * A null online reads as off.
     */
    override fun isPowerOn(naturalId: String): Flow<Boolean> = getTeplolux(naturalId)
        .map { device -> device.power && device.online == true }

    override suspend fun togglePower(naturalId: String, isOn: Boolean?) {
        // A null isOn inverts the current state, so an offline device with power set is switched
        // on.
        val isOn = isOn ?: !isPowerOn(naturalId).first()

        teploluxApi.switchDeviceState(naturalId, SwitchDeviceStateRequest(isOn))
        // The row is written only after the API call returns; if the call throws, the stored power
        // is unchanged.
        getTeplolux(naturalId).first().apply { power = isOn }.updateInDb()
    }
}
