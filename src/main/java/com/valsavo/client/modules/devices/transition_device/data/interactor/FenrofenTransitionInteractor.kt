/*
 * Copies or moves a Fenrofen camera from the active house into another house the user fully
 * manages. Each public method requires a FenrofenCam identifier and throws
 * IllegalArgumentException for any other kind. The camera is found by its natural id in the active
 * house, cloned with the target house's ids, stored locally and uploaded through HouseUploader. A
 * move also marks the source camera deleted and deletes it remotely.
 */
package com.valsavo.client.modules.devices.transition_device.data.interactor

import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import com.valsavo.client.base.devices.helper.toDeviceAddBody
import com.valsavo.client.base.entities_utils.hasFullAccess
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.devices.transition_device.data.TransitionDeviceIdentifierImpl
import com.valsavo.client.modules.devices.transition_device.domain.TransitionDeviceIdentifier
import com.valsavo.client.modules.devices.transition_device.domain.TransitionDeviceInteractor
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.coroutines.getDispatcherIO
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class FenrofenTransitionInteractor(
    private val houseManager: HouseManager,
    private val repository: FenrofenCamRepository
) : TransitionDeviceInteractor {

    override suspend fun copyToHouse(naturalId: TransitionDeviceIdentifier, house: House) {
        require(naturalId is TransitionDeviceIdentifierImpl.FenrofenCam)

        val camera = getCamera(naturalId)
        copyCamera(
            camera = camera,
            toHouse = house
        )

        // The active house is switched last because getCamera looks up the camera in the active
        // house; switching earlier would search the target house instead.
        houseManager.setActiveHouse(house)
    }

    override suspend fun getAvailableHouses(naturalId: TransitionDeviceIdentifier): List<House> {
        require(naturalId is TransitionDeviceIdentifierImpl.FenrofenCam)

        // first() takes only the current emission of the houses flow, so the result is a one-time
        // snapshot, filtered with one repository lookup per house.
        return houseManager.allHouses().map { houses ->
            houses.filter { house -> isHouseWithoutCam(house, naturalId) }
        }.first()
    }

    override suspend fun moveToHouse(naturalId: TransitionDeviceIdentifier, house: House) {
        require(naturalId is TransitionDeviceIdentifierImpl.FenrofenCam)

        val camera = getCamera(naturalId)
        copyCamera(
            camera = camera,
            toHouse = house
        )

        // The source is deleted only after the copy has been stored and uploaded; if copying
        // throws, the original camera stays.
        deleteCamera(
            camera = camera,
            house = house
        )

        houseManager.setActiveHouse(house)
    }

    private suspend fun copyCamera(
        camera: FenrofenCamEntity,
        toHouse: House
    ): Boolean = withContext(getDispatcherIO()) {
        // The clone gets the target house's ids, sync = 1, a time in whole seconds (12_345_678 ms
        // becomes 12_345) and the default room name.
        val entity = camera.copy(camera)
        entity.houseId = toHouse.id
        entity.houseIdV5 = toHouse.houseIdV5
        entity.sync = 1
        entity.syncTime = System.currentTimeMillis() / 1000
        entity.setRoomName("default_room_name")

        repository.addCamera(entity)

        return@withContext HouseUploader.uploadDevice(
            houseIdV5 = toHouse.houseIdV5,
            device = entity.toDeviceAddBody()
        )
    }

    private suspend fun deleteCamera(camera: FenrofenCamEntity, house: House) {
        repository.markDeleted(camera)

        HouseUploader.deleteDevice(camera)
    }

    private suspend fun getCamera(naturalId: TransitionDeviceIdentifierImpl.FenrofenCam): FenrofenCamEntity {
        val house = houseManager.requireActiveHouse()

        // The lookup is limited to the active house's id; if no camera matches,
        // IllegalStateException is thrown.
        return repository.getCameraByNaturalId(naturalId.naturalId, house.id)
            ?: throw IllegalStateException("Camera ${naturalId.naturalId} not found")
    }

    private suspend fun isHouseWithoutCam(
        house: House,
        identifier: TransitionDeviceIdentifierImpl.FenrofenCam
    ): Boolean {
        // Houses without full access are rejected before any repository query.
        if (!house.hasFullAccess()) {
            return false
        }

        // A house that already has a camera with this natural id is not offered, so the camera
        // cannot be duplicated there.
        val existedCam = repository.getCameraByNaturalId(identifier.naturalId, house.id)
        if (existedCam != null) {
            return false
        }

        // The currently active house is not offered as a target
        val currentHouse = houseManager.getActiveHouse()
        if (currentHouse != null && house.id == currentHouse.id) {
            return false
        }

        return true
    }
}
