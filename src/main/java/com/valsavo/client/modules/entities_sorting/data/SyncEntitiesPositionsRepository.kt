/*
 * Sends a new favorite-list position or in-room position for one entity to the repository that
 * stores that kind of entity. Both suspend methods first get the active house from the lazily
 * injected HouseManager. They then test the device type in a fixed order: device family numbers,
 * then specific device types, then the group flag, and finally a Wi-Fi entity fallback. Only the
 * first matching branch runs, so an entity flagged as a group whose type also matches an earlier
 * branch is handled by that earlier branch. Only the fallback branch catches exceptions.
 */
package com.valsavo.client.modules.entities_sorting.data

import com.valsavo.client.Di
import com.valsavo.client.base.devices.base.devices.helper.DeviceFamilyHelper
import com.valsavo.client.base.devices.base.devices.helper.isTeploluxDevice
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.setRoomName
import com.valsavo.client.modules.scenarios.WifiScenarioManager
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.devices.iot.cameras.IOTCamerasRepository
import com.valsavo.client.repositories.devices.iot.devices.IotDevicesRepository
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository
import com.valsavo.client.repositories.devices.teplolux.TeploluxRepository
import com.valsavo.client.repositories.group.GroupmentRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.getController
import org.koin.core.component.inject
import timber.log.Timber

class SyncEntitiesPositionsRepository(private val fenrofenCamRepository: FenrofenCamRepository) {

    /**
     * Di.inject gives a lazy holder, so HouseManager is resolved on the first read of houseManager
     * rather than when this class is constructed.
     */
    private val houseManagerLazy = Di.inject<HouseManager>()
    private val houseManager: HouseManager
        get() = houseManagerLazy.value

    suspend fun updateEntityFavoritePosition(
        naturalId: String,
        idV5: String?,
        deviceType: DeviceType,
        position: Int,
        deviceMode: String,
        isGroup: Boolean
    ) {
        // This runs before any branch, so the Scenario branch also needs an active house even
        // though it never uses it.
        val house = houseManager.requireActiveHouse()

        when {
            // Scenarios are checked first and identified by naturalId alone.
            deviceType == DeviceType.Scenario -> WifiScenarioManager.updateScenarioFavoritePosition(naturalId, position)
            // Families 5 and 8 share the IoT devices repository. The first argument is idV5 when
            // present and naturalId when idV5 is null, and naturalId is also passed separately.
            DeviceFamilyHelper.getDeviceFamilyByType(deviceType) == 5
                    || DeviceFamilyHelper.getDeviceFamilyByType(deviceType) == 8 -> IotDevicesRepository.updateFavoritePosition(
                idV5 ?: naturalId,
                naturalId,
                position
            )

            // For family 6, only the idV5-or-naturalId key is sent, without naturalId.
            DeviceFamilyHelper.getDeviceFamilyByType(deviceType) == 6 -> IntercomRelaysRepository.updateFavoritePosition(
                idV5 ?: naturalId,
                position
            )

            DeviceType.isTypeOf(deviceType, DeviceType.VirtualSecurity) -> {
                // If the house has no controller, the method returns without writing anything. The
                // stored position belongs to the controller's naturalId, not to the entity's.
                val controller = house.getController() ?: return
                ControllerRepository.updateFavoritePosition(controller.naturalId, house.id, position)
            }

            deviceType.isTeploluxDevice() -> TeploluxRepository.updateFavoritePosition(naturalId, house.id, position)

            DeviceType.isWiFiRF(deviceType) -> {
                // The last argument is the fixed literal "0" here, while the in-room variant
                // passes deviceMode in that place.
                RfEntityRepository.updateFavoritePosition(naturalId, house.id, position, "0")
            }

            DeviceType.isTypeOf(deviceType, DeviceType.ChinaCloudCamera) -> {
                YooseeRepository.updateFavoritePosition(naturalId, position)
            }

            DeviceType.isTypeOf(deviceType, DeviceType.InewCamera) -> {
                INewCamRepository.updateFavoritePosition(naturalId, house.id, position)
            }

            DeviceType.isTypeOf(deviceType, DeviceType.IOTCloudCamera) -> {
                // IoT cloud cameras are keyed by house.houseIdV5 rather than house.id.
                IOTCamerasRepository.updateFavoritePosition(naturalId, house.houseIdV5, position)
            }

            DeviceType.isTypeOf(deviceType, DeviceType.FenrofenCamera) -> {
                // This is the only branch that uses the constructor-injected instance instead of a
                // singleton object.
                fenrofenCamRepository.updateFavoritePosition(naturalId, house.id, position)
            }

            // This is reached only when no type check above matched. If no groupment exists for
            // naturalId, nothing is saved and no error is raised.
            isGroup -> {
                GroupmentRepository.getGroupment(naturalId)?.let {
                    it.favoritePosition = position
                    GroupmentRepository.saveModifiedGroupment(it, house.houseIdV5)
                }
            }

            else -> {
                // Failures in the Wi-Fi fallback are logged and swallowed, so the caller sees a
                // normal return. Exceptions from every other branch propagate to the caller.
                try {
                    WiFiEntityRepository.updateFavoritePosition(naturalId, house, position, deviceMode)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }



    /**
     * Has the same dispatch order as updateEntityFavoritePosition but no Scenario branch, so a
     * scenario goes to whichever later branch matches. A null room is forwarded as is to each
     * repository.
     */
    suspend fun updateEntityPositionInRoom(
        naturalId: String,
        idV5: String?,
        deviceType: DeviceType,
        position: Int,
        room: String? = null,
        deviceMode: String,
        isGroup: Boolean
    ) {
        val house = houseManager.requireActiveHouse()

        when {
            DeviceFamilyHelper.getDeviceFamilyByType(deviceType) == 5
                    || DeviceFamilyHelper.getDeviceFamilyByType(deviceType) == 8 -> IotDevicesRepository.updatePositionInRoom(
                idV5 ?: naturalId,
                naturalId,
                position,
                room
            )
            DeviceFamilyHelper.getDeviceFamilyByType(deviceType) == 6 -> IntercomRelaysRepository.updatePositionInRoom(
                idV5 ?: naturalId,
                position
            )
            DeviceType.isTypeOf(deviceType, DeviceType.VirtualSecurity) -> {
                // With no controller in the house, the method returns early and stores nothing.
                val controller = house.getController() ?: return
                ControllerRepository.updatePositionInRoom(controller.naturalId, house.id, position, room)
            }
            deviceType.isTeploluxDevice() -> TeploluxRepository.updatePositionInRoom(naturalId, house.id, position, room)
            DeviceType.isWiFiRF(deviceType) -> {
                RfEntityRepository.updatePositionInRoom(naturalId, house.id, position, room, deviceMode)
            }
            DeviceType.isTypeOf(deviceType, DeviceType.ChinaCloudCamera) -> YooseeRepository.updatePositionInRoom(naturalId, position, room)
            DeviceType.isTypeOf(deviceType, DeviceType.InewCamera) -> INewCamRepository.updatePositionInRoom(naturalId, house.id, position, room)
            DeviceType.isTypeOf(deviceType, DeviceType.IOTCloudCamera) -> IOTCamerasRepository.updatePositionInRoom(naturalId, house.houseIdV5, position, room)
            DeviceType.isTypeOf(deviceType, DeviceType.FenrofenCamera) -> fenrofenCamRepository.updatePositionInRoom(naturalId, house.id, position, room)
            isGroup -> {
                GroupmentRepository.getGroupment(naturalId)?.let {
                    // For groups, the position is stored in globalPosition, and the room is
                    // overwritten only when one is given. For example, room = null keeps the
                    // group's current room and changes only its position.
                    it.globalPosition = position
                    if (room != null) {
                        it.room = room
                    }
                    GroupmentRepository.saveModifiedGroupment(it, house.houseIdV5)
                }
            }
            else -> {
                // As in the favorite variant, errors from the Wi-Fi fallback are logged rather
                // than rethrown.
                try {
                    WiFiEntityRepository.updatePositionInRoom(naturalId, house, position, room, deviceMode)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }
}
