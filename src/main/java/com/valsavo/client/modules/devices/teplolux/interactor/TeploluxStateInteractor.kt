/*
 * Refreshes the stored state of a house's Teplolux devices on the IO dispatcher. It reads one
 * snapshot of the device list, requests the state of all devices in a single API call, and saves
 * each updated device through updateInDb. If the call fails, the devices are marked offline
 * instead.
 */
package com.valsavo.client.modules.devices.teplolux.interactor

import com.valsavo.client.api.apis.TeploluxApi
import com.valsavo.client.base.devices.teplolux.TeploluxDeviceEntity
import com.valsavo.client.base.devices.teplolux.toTeplolux
import com.valsavo.client.database.dao.sub.SstDeviceDao
import com.valsavo.client.database.entities.House
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class TeploluxStateInteractor(
    private val api: TeploluxApi,
    private val dao: SstDeviceDao
) {

    suspend fun updateAvailability(house: House) = withContext(dispatcherIO) {
        // first() takes only the current emission, so the method does not keep collecting the
        // flow.
        val nodes = dao.allActualSSTDevicesFlow(house.id).first()
            .mapNotNull { it.toTeplolux() as? TeploluxDeviceEntity }
        if (nodes.isEmpty()) {
            return@withContext
        }
        // The set drops duplicate ids, so ids a, a, b are sent once each as "a,b".
        val naturalIds = nodes.map { it.naturalId }.toSet()
        val stateResult = runCatching {
            api.getDeviceState(naturalIds.joinToString(","))
        }
        if (stateResult.exceptionOrNull() != null) {
            // State request failed: mark every requested device as offline
            naturalIds.toList().forEach { uid ->
                nodes.firstOrNull { node -> node.naturalId == uid }?.apply {
                    online = false
                    onlineState = false
                }?.updateInDb()
            }
            return@withContext
        }
        val deviceStates = stateResult.getOrThrow()
            .groupBy { deviceState -> deviceState.naturalId }
        // Devices missing from the response are left unchanged, and when several nodes share an id
        // only the first one receives the states.
        deviceStates.forEach { (deviceId, states) ->
            nodes.firstOrNull { node -> node.naturalId == deviceId }?.let { node ->
                node.updateStates(states)
                node.updateInDb()
            }
        }
    }

}
