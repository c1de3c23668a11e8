/*
 * Wraps the Teplolux repository for the active house: it lists devices the account can see but
 * that are not yet added, looks up a stored device, and passes sign-in, log-out and
 * last-device-removal calls to the repository.
 */
package com.valsavo.client.modules.devices.teplolux.interactor

import com.valsavo.client.Di
import com.valsavo.client.base.devices.teplolux.TeploluxDeviceEntity
import com.valsavo.client.repositories.devices.teplolux.TeploluxRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class TeploluxInteractor {

    private val houseManager: HouseManager by Di.inject()

    private suspend fun getDevices(deviceId: String, houseId: Int) =
        TeploluxRepository.getDevices(deviceId, houseId)

    suspend fun getNotAddedDevices(): List<TeploluxDeviceEntity> {
        // The !! throws if no house is active, whereas getTeploluxDevice returns null in that
        // case.
        val house = houseManager.getActiveHouse()!!
        // An empty device id is passed for the remote listing.
        val devices = getDevices("", house.id)
        val addedDevicesIds = TeploluxRepository.getAllDevices(
            houseId = house.id
        ).map { it.naturalId }
        // Keeps only devices whose naturalId does not match any device already stored for the same
        // house.
        return devices.filterNot { d ->
            addedDevicesIds.contains(d.naturalId)
        }.toList()
    }

    suspend fun getTeploluxDevice(naturalId: String): TeploluxDeviceEntity? {
        val house = houseManager.getActiveHouse() ?: return null
        return TeploluxRepository.getDeviceLocalByNaturalId(naturalId, house.id)
    }

    fun logOutIfNeeded() {
        // Runs in applicationScope, so the log-out continues even if the caller's scope is
        // cancelled, and the caller does not wait for it.
        applicationScope.launch {
            TeploluxRepository.tryToLogOut()
        }

    }

    fun removedLastDevice() {
        TeploluxRepository.removedLastDevice()
    }

    suspend fun signIn(
        login: String,
        password: String
    ) {
        TeploluxRepository.login(login, password)
    }
}
