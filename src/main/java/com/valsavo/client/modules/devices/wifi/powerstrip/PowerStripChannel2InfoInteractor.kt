/*
 * Reads and writes the display name of a power strip's second socket. getName looks up the active
 * house when the flow is collected, then follows the device row for the natural id in that house,
 * keeping only rows that map to a PowerStripEntity. setName renames every matching power strip,
 * saving it locally and then uploading the change.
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.component.inject
import java.util.Locale

class PowerStripChannel2InfoInteractor(private val houseManager: HouseManager) : DeviceNameInteractor {

    override fun getName(naturalId: String): Flow<String> {
        // The house is fetched inside the flow, so each collection resolves it afresh, and the
        // device query then uses that house's id.
        return flow { emit(houseManager.requireActiveHouse()) }
            .transformLatest { house ->
                emitAll(
                    Di.inject<DeviceDao>().value
                        .getDeviceByNaturalIdFlow(naturalId, "0", house.id)
                        .filterNotNull()
                        .mapNotNull { (it.toWifi() as? PowerStripEntity) }
                        .map {
                            // A null socket2Name falls back to the lamp_number string formatted
                            // with 2 under Locale.US, so the digit is not localized.
                            it.socket2Name
                                ?: String.format(
                                    Locale.US,
                                    ValsavoApplication.context.getString(R.string.lamp_number),
                                    2
                                )
                        }
                )
            }
    }

    override suspend fun setName(naturalId: String, name: String) {
        WiFiEntityRepository.getDeviceByNaturalId(naturalId)
            .forEach {
                // Devices for this natural id that are not power strips are left unchanged.
                if (it is PowerStripEntity) {
                    it.socket2Name = name
                    WiFiEntityRepository.updateDevice(it)
                    HouseUploader.modifyDevice(it)
                }
            }
    }
}
