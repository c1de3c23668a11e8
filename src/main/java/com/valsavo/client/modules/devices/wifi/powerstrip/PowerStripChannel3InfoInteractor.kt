/*
 * Reads and renames the third socket of a Wi-Fi power strip. getName resolves the active house
 * once, then streams the matching device row in that house, emitting its stored third-socket name
 * or, when none is set, a localized numbered label built with 3. setName writes the name into each
 * matching power strip, saves it locally, then queues it for upload.
 */
package com.valsavo.client.modules.devices.wifi.powerstrip

import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.wifi.PowerStripEntity
import com.valsavo.client.base.devices.wifi.toWifi
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.modules.devices.interactor.DeviceNameInteractor
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.component.inject

class PowerStripChannel3InfoInteractor(private val houseManager: HouseManager) : DeviceNameInteractor {
    override fun getName(naturalId: String): Flow<String> {
        return flow { emit(houseManager.requireActiveHouse()) }
            .transformLatest {
                val deviceDao: DeviceDao by Di.inject()
                // A missing row or a device that is not a PowerStripEntity emits nothing, so
                // collectors keep waiting rather than receiving a default.
                emitAll(deviceDao.getDeviceByNaturalIdFlow(naturalId, "0", it.id)
                    .filterNotNull()
                    .map { it.toWifi() }
                    .filterIsInstance<PowerStripEntity>()
                    .map { it.socket3Name ?: String.format(Locale.US, ValsavoApplication.context.getString(R.string.constructor_number), 3) }
                )
            }
    }

    override suspend fun setName(naturalId: String, name: String) {
        // Entries that are not power strips are skipped; each match is saved locally before
        // HouseUploader is told of it.
        WiFiEntityRepository.getDeviceByNaturalId(naturalId).forEach {
            if (it is PowerStripEntity) {
                it.socket3Name = name
                WiFiEntityRepository.updateDevice(it)
                HouseUploader.modifyDevice(it)
            }
        }
    }
}
