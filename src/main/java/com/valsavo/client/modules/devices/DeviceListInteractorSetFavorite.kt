/*
 * Sets the favorite flag of a device or group in two stages. First it picks one local repository
 * by device family or type and updates the flag there. Then it sends the change to the favorite
 * API. The first matching branch wins, so the order of checks decides which repository handles a
 * type that fits more than one test. Errors from the fallback repository and from the API stage
 * are logged, while errors from the other repositories reach the caller.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.api.models.FavoriteBody
import com.valsavo.client.base.devices.base.devices.helper.DeviceFamilyHelper
import com.valsavo.client.base.devices.base.devices.helper.isTeploluxDevice
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.devices.iot.cameras.IOTCamerasRepository
import com.valsavo.client.repositories.devices.iot.devices.IotDevicesRepository
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository
import com.valsavo.client.repositories.devices.teplolux.TeploluxRepository
import com.valsavo.client.repositories.group.GroupmentRepository
import com.valsavo.client.repositories.house.getController
import timber.log.Timber

@Suppress("CyclomaticComplexMethod")
suspend fun setFavoriteInternal(
    deviceType: DeviceType,
    idV5: String?,
    naturalId: String,
    isFavorite: Boolean,
    house: House,
    deviceMode: String,
    interactor: DeviceListInteractor,
    isGroup: Boolean,
) {
    when {
        // IoT device families are updated only through their own repository
        DeviceFamilyHelper.getDeviceFamilyByType(deviceType) == 5 || DeviceFamilyHelper.getDeviceFamilyByType(deviceType) == 8 -> {
            IotDevicesRepository.updateFavorite(idV5 ?: naturalId, isFavorite)
            return
        }
        DeviceFamilyHelper.getDeviceFamilyByType(deviceType) == 6 -> {
            // With a null idV5 nothing is updated, and this branch, like the one above, returns
            // before the API stage.
            idV5?.let { IntercomRelaysRepository.updateFavorite(it, deviceMode, isFavorite) }
            return
        }
        DeviceType.isTypeOf(deviceType, DeviceType.VirtualSecurity) -> {
            // A house without a controller ends the call here, so the API stage is skipped too.
            val controller = house.getController() ?: return
            ControllerRepository
                .updateFavorite(controller.naturalId, house.id, isFavorite)
        }
        deviceType.isTeploluxDevice() ->
            TeploluxRepository.updateFavorite(naturalId, house.id, isFavorite)
        DeviceType.isWiFiRF(deviceType) ->
            RfEntityRepository.updateFavorite(naturalId, house.id, isFavorite, deviceMode)
        DeviceType.isTypeOf(deviceType, DeviceType.FenrofenCamera) ->
            interactor.fenrofenCamRepository.changeFavorite(naturalId, house.id, isFavorite)
        DeviceType.isTypeOf(deviceType, DeviceType.ChinaCloudCamera) ->
            YooseeRepository.changeFavorite(naturalId, house.id, isFavorite)
        DeviceType.isTypeOf(deviceType, DeviceType.InewCamera) ->
            INewCamRepository.changeFavorite(naturalId, house.id, isFavorite)
        DeviceType.isTypeOf(deviceType, DeviceType.IOTCloudCamera) -> {
            // Falls back to naturalId when idV5 is null. The house id comes from the active house
            // rather than the house argument.
            val doorBellId = idV5 ?: naturalId
            IOTCamerasRepository.updateFavorite(
                doorBellId, interactor.houseManager.requireActiveHouse().houseIdV5, isFavorite,
            )
        }
        else ->
            try {
                // Only this branch catches its own errors, so a failure here still lets the API
                // stage below run.
                WiFiEntityRepository.updateFavorite(
                    naturalId, house, isFavorite, deviceMode,
                )
            } catch (e: Exception) {
                Timber.w(e)
            }
    }

    try {
        if (isGroup) {
            // The stored groupment is changed and saved first. If the lookup returns null, the
            // local save is skipped but the API call still runs.
            val groupment = GroupmentRepository
                .getGroupment(naturalId)?.also { groupment ->
                    groupment.favorite = isFavorite
                }
            if (groupment != null) {
                GroupmentRepository.saveModifiedGroupment(groupment, house.houseIdV5)
            }
            interactor.favoriteApi.favoriteGroupment(
                house.houseIdV5, naturalId, FavoriteBody(isFavorite),
            )
        } else {
            // Without idV5 there is no id to send, so only the repository change from above takes
            // effect.
            val favoriteId = idV5 ?: return
            interactor.favoriteApi.setFavorite(
                house.houseIdV5, favoriteId, FavoriteBody(isFavorite),
            )
        }
    } catch (e: Exception) {
        // The error is logged and not rethrown, so any local change made above stays in place even
        // when the API call fails.
        Timber.e(e)
    }
}
