/*
 * Reads and renames a power strip's USB channel label: getName streams the stored label for the
 * active house, falling back to "USB", and setName writes a new label to each matching power strip
 * before uploading it.
 */
package com.valsavo.client.modules.devices.wifi.powerstrip

import com.valsavo.client.Di
import com.valsavo.client.base.devices.wifi.PowerStripEntity
import com.valsavo.client.base.devices.wifi.toWifi
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.modules.devices.interactor.DeviceNameInteractor
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import org.koin.core.component.inject

class PowerStripChannelUsbInfoInteractor(private val houseManager: HouseManager) : DeviceNameInteractor {
    /**
     * The active house is looked up only when the flow is collected, so any failure from
     * requireActiveHouse reaches the collector. Missing rows and non-power-strip devices emit
     * nothing instead of the default.
     */
    override fun getName(naturalId: String): Flow<String> = flow { emit(houseManager.requireActiveHouse()) }
        .flatMapLatest { house ->
            Di.inject<DeviceDao>().value.getDeviceByNaturalIdFlow(naturalId, "0", house.id)
                .filterNotNull()
                .mapNotNull { it.toWifi() as? PowerStripEntity }
                .map { entity ->
                    return@map entity.usbName ?: "USB"
                }
        }

    override suspend fun setName(naturalId: String, name: String) {
        // Devices that are not power strips are skipped, so an id for another device type changes
        // nothing.
        WiFiEntityRepository.getDeviceByNaturalId(naturalId).forEach { entity ->
            if (entity is PowerStripEntity) {
                entity.usbName = name
                // The device is saved locally before HouseUploader.modifyDevice is called.
                WiFiEntityRepository.updateDevice(entity)
                HouseUploader.modifyDevice(entity)
            }
        }
    }
}
