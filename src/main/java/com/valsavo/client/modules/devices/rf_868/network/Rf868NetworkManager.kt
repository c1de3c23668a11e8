/*
 * Keeps the channel and four key values stored on each online device of the active house equal to
 * that house's rf868 network info. checkRf868Network follows the active house and its device list.
 * For each list it asks needUpdateNetwork whether a device's reported state differs and then calls
 * writeNetwork for each device that does. Both methods use the same state keys, so a key renamed
 * in one must be renamed in the other.
 */
package com.valsavo.client.modules.devices.rf_868.network

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.rf_868.rf868NetworkInfo
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class, )
class Rf868NetworkManager(
    private val houseManager: HouseManager,
) {

    /**
     * Suspends while the active-house flow keeps emitting, because the empty collect only drives
     * the chain. It returns only when that flow completes or the caller is cancelled.
     */
    suspend fun checkRf868Network() {
        houseManager
            .activeHouseChanges()
            .filterNotNull()
            .debounce(5000)
            .transformLatest { house ->
                emitAll(
                    WiFiEntityRepository
                        .allHouseDevices(houseId = house.id)
                        .distinctUntilChanged()
                        .map { list ->
                            list.mapNotNull {
                                // Entries with no matching device are dropped, so they are never
                                // checked or written.
                                DeviceManager.getDeviceByNaturalId(it.naturalId)
                            }
                        }
                        .flowOn(dispatcherIO)
                )
            }
            .distinctUntilChanged()
            .onEach { devices ->
                val networkInfo = houseManager.getActiveHouse()?.rf868NetworkInfo ?: return@onEach
                // The network info is read again from the active house on each emission, not taken
                // from the house above. When the house or its info is null, the list is skipped.
                devices
                    .filter { needUpdateNetwork(it, networkInfo) }
                    .forEach { device -> writeNetwork(device.naturalId, networkInfo) }
            }
            .flowOn(dispatcherIO)
            .collect { }
    }

    /**
     * Returns false for offline devices, so they are never written. Returns true when any of the
     * five values is missing or not a number, so a device that has not reported them gets the full
     * set.
     */
    suspend fun needUpdateNetwork(device: WifiDevice, networkInfo: Rf868NetworkInfo): Boolean = withContext(dispatcherIO) {
        if (!device.isOnline)
            return@withContext false

        val currentState = device.currentState

        // Any Number is accepted and truncated, so a reported 5.0 compares equal to a channel of
        // 5.
        val channel = (currentState["rf868:hub:channel"] as? Number)?.toInt()
        val key0 = (currentState[String.format(Locale.US, "rf868:hub:key[%d]", 0)] as? Number)?.toInt()
        val key1 = (currentState[String.format(Locale.US, "rf868:hub:key[%d]", 1)] as? Number)?.toInt()
        val key2 = (currentState[String.format(Locale.US, "rf868:hub:key[%d]", 2)] as? Number)?.toInt()
        val key3 = (currentState[String.format(Locale.US, "rf868:hub:key[%d]", 3)] as? Number)?.toInt()

        if (channel == null || key0 == null || key1 == null || key2 == null || key3 == null)
            return@withContext true

        return@withContext channel != networkInfo.getChannel() ||
                key0 != networkInfo.key0 ||
                key1 != networkInfo.key1 ||
                key2 != networkInfo.key2 ||
                key3 != networkInfo.key3
    }

    suspend fun writeNetwork(naturalId: String, networkInfo: Rf868NetworkInfo): Unit = withContext(Dispatchers.Default) {
        Timber.d("Запись параметров сети 868 на устройство: $naturalId")
        Timber.d("Канал: ${networkInfo.getChannel()}")
        Timber.d("Ключ0: ${networkInfo.key0}")
        Timber.d("Ключ1: ${networkInfo.key1}")
        Timber.d("Ключ2: ${networkInfo.key2}")
        Timber.d("Ключ3: ${networkInfo.key3}")
        // The linked map sends the channel first, then keys 0 to 3 in order.
        val request: LinkedHashMap<String, Any> = linkedMapOf()
        request["rf868:hub:channel"] = networkInfo.getChannel()
        request[String.format(Locale.US, "rf868:hub:key[%d]", 0)] = networkInfo.key0
        request[String.format(Locale.US, "rf868:hub:key[%d]", 1)] = networkInfo.key1
        request[String.format(Locale.US, "rf868:hub:key[%d]", 2)] = networkInfo.key2
        request[String.format(Locale.US, "rf868:hub:key[%d]", 3)] = networkInfo.key3
        RequestManager.send(naturalId, request)
    }
}
