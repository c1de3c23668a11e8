/*
 * Watches the active house's Wi-Fi and RF device lists and, for each RF 868 device found, writes
 * its numeric id into a free table slot on every online RF 868 master whose state doesn't already
 * hold it. checkRf868DeviceChanges drives the flow, checkRfDevice sends the writes through
 * RequestManager, and isRfIdUnused scans a master's state map while locked on it.
 */
package com.valsavo.client.modules.devices.rf_868.changes

import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.modules.devices.rf_868.getRf868DeviceSlot
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.getDispatcherIO
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Locale

class Rf868DeviceChangeManager constructor(
    private val houseManager: HouseManager
) {
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    suspend fun checkRf868DeviceChanges() {
        // Suspends until cancelled; flatMapLatest drops the previous house's combined flow when
        // the active house changes, and sample passes at most the latest list every 5000 ms.
        houseManager.activeHouseChanges()
            .filterNotNull()
            .flatMapLatest { house ->
                combine(
                    WiFiEntityRepository.allHouseDevices(house.id),
                    RfEntityRepository.allHouseDevicesFlow(house.id)
                ) { wifi, rf ->
                    wifi + rf
                }
            }
            .distinctUntilChanged()
            .sample(5000)
            .flowOn(getDispatcherIO())
            .collect { devices ->
                val newRf = devices
                    .filterIsInstance<RfDeviceEntity>()
                    .filter {
                        // Ids that are null, empty or parse to 0 are dropped; a non-numeric id
                        // passes, since toIntOrNull gives null, which is not 0.
                        it.isRf868Device() &&
                                !it.id.isNullOrEmpty() &&
                                it.id?.toIntOrNull() != 0
                    }

                // Devices are handled one after another, each call finishing its writes before the
                // next starts.
                newRf.forEach { checkRfDevice(it) }
            }
    }

    private suspend fun checkRfDevice(newDevice: RfDeviceEntity) {
        withContext(getDispatcherIO()) {
            for (device in DeviceManager.getAllOnlineRf868MasterDevices()) {
                // The value written is naturalId, not the id checked in the filter.
                val rfId = newDevice.naturalId.toInt()
                // A master already holding this id in any dev_id entry is skipped.
                if (!isRfIdUnused(device.currentState, rfId)) continue
                val slot = device.getRf868DeviceSlot()
                // A slot of -1 means the master has no free slot.
                if (slot != -1) {
                    Timber.d("Запись датчика [${rfId}] ${newDevice.type} на устройство ${device.naturalId}")
                    if (device.naturalId.isEmpty()) {
                        Timber.d("deviceId is null")
                        continue
                    }
                    // For slot 3 the key is "rf868:dev:tab:dev_id[3]" and the value is rfId.
                    RequestManager.sendRequest(
                        device.naturalId,
                        String.format(Locale.US, "rf868:dev:tab:dev_id[%d]", slot),
                        rfId
                    )
                } else {
                    Timber.d("На устройстве ${device.naturalId} нет свободных слотов для записи датчика $rfId")
                }
            }
        }
    }

    internal fun isRfIdUnused(
        state: Map<String, Any>,
        rfId: Int
    ): Boolean {
        var unused = true
        synchronized(state) {
            if (state.isNotEmpty()) {
                // Only dev_id keys count, and a non-Number value never matches; e.g.
                // {"rf868:dev:tab:dev_id[0]": 12} with rfId 12 gives false.
                unused = state.all { (key, value) ->
                    if (key.startsWith("rf868:dev:tab:dev_id")) {
                        (value as? Number)?.toInt() != rfId
                    } else true
                }
            }
        }
        return unused
    }
}
