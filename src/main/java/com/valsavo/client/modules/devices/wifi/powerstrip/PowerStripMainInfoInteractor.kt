/*
 * Provides a power strip's icon resource and display name as flows for device info screens. Each
 * method gets the active house once and then switches to the DAO's flow for the device with the
 * given natural id in that house. Null rows from that flow are skipped. The deviceMode argument is
 * not used by either method.
 */
package com.valsavo.client.modules.devices.wifi.powerstrip

import com.valsavo.client.Di
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.wifi.PowerStripEntity
import com.valsavo.client.base.devices.wifi.toWifi
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.modules.devices.interactor.DeviceInfoInteractor
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.component.inject

class PowerStripMainInfoInteractor(private val houseManager: HouseManager) : DeviceInfoInteractor {
    /**
     * A row that does not convert to a PowerStripEntity is dropped, so other device kinds emit
     * nothing. An icon string that DeviceView cannot parse falls back to UNKNOWN_DEVICE's inactive
     * resource.
     */
    override fun getIcon(naturalId: String, deviceMode: String): Flow<Int> =
        flow { emit(houseManager.requireActiveHouse()) }.transformLatest { house ->
            emitAll(
                Di.inject<DeviceDao>().value.getDeviceByNaturalIdFlow(
                    naturalId,
                    "0",
                    house.id,
                )
                    .filterNotNull()
                    .mapNotNull { it.toWifi() as? PowerStripEntity }
                    .map { (DeviceView.fromString(it.icon) ?: UNKNOWN_DEVICE).resNoActive },
            )
        }

    /**
     * Emits the row's name on every DAO update, without the power strip type check that getIcon
     * applies.
     */
    override fun getName(naturalId: String, deviceMode: String): Flow<String> =
        flow { emit(houseManager.requireActiveHouse()) }.transformLatest { house ->
            emitAll(
                Di.inject<DeviceDao>().value.getDeviceByNaturalIdFlow(
                    naturalId,
                    "0",
                    house.id,
                )
                    .filterNotNull()
                    .map { it.name },
            )
        }
}
