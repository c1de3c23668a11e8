/*
 * Exposes a Teplolux device's icon and name as flows that follow the active house. Both methods
 * wait for a non-null house, query the device by natural id within it, and silently drop missing
 * rows or rows that don't convert to a TeploluxDeviceEntity; deviceMode is ignored.
 */
package com.valsavo.client.modules.devices.teplolux.interactor

import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.teplolux.TeploluxDeviceEntity
import com.valsavo.client.base.devices.teplolux.toTeplolux
import com.valsavo.client.database.dao.sub.SstDeviceDao
import com.valsavo.client.modules.devices.interactor.DeviceInfoInteractor
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class TeploluxInfoInteractor(
    private val houseManager: HouseManager,
    private val teploluxDao: SstDeviceDao
) : DeviceInfoInteractor {
    /**
     * flatMapLatest cancels the previous house's query on a house switch; an unrecognised icon
     * string falls back to UNKNOWN_DEVICE's inactive resource.
     */
    override fun getIcon(naturalId: String, deviceMode: String): Flow<Int> =
        houseManager.activeHouseChanges().filterNotNull()
            .flatMapLatest { teploluxDao.getSSTByNaturalIdFlow(naturalId, it.id) }
            .map { it?.toTeplolux() as? TeploluxDeviceEntity }
            .filterNotNull()
            .map { (DeviceView.fromString(it.icon) ?: UNKNOWN_DEVICE).resNoActive }

    /**
     * Unlike getIcon there is no fallback: a missing device just emits nothing.
     */
    override fun getName(naturalId: String, deviceMode: String): Flow<String> =
        houseManager.activeHouseChanges().filterNotNull()
            .flatMapLatest { teploluxDao.getSSTByNaturalIdFlow(naturalId, it.id) }
            .map { it?.toTeplolux() as? TeploluxDeviceEntity }
            .filterNotNull()
            .map { it.name }
}
