/*
 * Stores a device's or group's hidden flag: the first matching type check picks one local
 * repository, then, unless a branch returns early, the server is told through deviceApi or, for
 * groups, through groupmentApi after the saved groupment is updated. Only the final else write and
 * the server step catch exceptions.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.base.devices.base.devices.helper.DeviceFamilyHelper
import com.valsavo.client.base.devices.base.devices.helper.isTeploluxDevice
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.database.entities.House
import com.valsavo.client.api.models.HiddenBody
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

internal suspend fun DeviceListInteractor.setVisibility(
    deviceMode: String?,
    idV5: String?,
    naturalId: String,
    hidden: Boolean,
    house: House,
    deviceType: DeviceType,
    isGroup: Boolean
) {
    // Families 5 and 8 go to the IoT devices repository, family 6 to intercom relays;
    // neither of them is reported to the device or groupment API afterwards.
    if (
        DeviceFamilyHelper.getDeviceFamilyByType(deviceType) == 5 ||
        DeviceFamilyHelper.getDeviceFamilyByType(deviceType) == 8
    ) {
        // When idV5 is null the natural id is used in its place, so both arguments can be the same
        // value.
        IotDevicesRepository.updateVisibility(
            idV5 ?: naturalId,
            naturalId,
            hidden
        )
        return
    }

    else if(DeviceFamilyHelper.getDeviceFamilyByType(deviceType) == 6) {
        // With a null idV5 nothing is stored for a relay, yet the function still returns.
        idV5?.let {
            IntercomRelaysRepository.updateVisibility(
                it,
                hidden
            )
        }
        return

    } else if (DeviceType.isTypeOf(deviceType, DeviceType.VirtualSecurity)) {
        // A house without a controller ends the whole call here, so the server is not told either.
        val controller = house.getController() ?: return
        // The controller's natural id is written, not the device's own naturalId.
        ControllerRepository.updateHidden(controller.naturalId, house.id, hidden)

    } else if (deviceType.isTeploluxDevice()) {
        TeploluxRepository.updateHidden(naturalId, house.id, hidden)
    } else if (DeviceType.isWiFiRF(deviceType)) {
        // A null deviceMode is stored as "0".
        RfEntityRepository.updateHidden(naturalId, house.id, hidden, deviceMode ?: "0")

    } else if (DeviceType.isTypeOf(deviceType, DeviceType.FenrofenCamera)) {
       fenrofenCamRepository.changeVisibility(naturalId, house.id, hidden)
    } else if (DeviceType.isTypeOf(deviceType, DeviceType.ChinaCloudCamera)) {
        YooseeRepository.changeVisibility(naturalId, house.id, hidden)
    } else if (DeviceType.isTypeOf(deviceType, DeviceType.InewCamera)) {
        INewCamRepository.changeVisibility(naturalId, house.id, hidden)
    }else if (DeviceType.isTypeOf(deviceType, DeviceType.IOTCloudCamera)) {
        // Takes the house's houseIdV5 rather than house.id, which the other camera stores use.
        IOTCamerasRepository.updateVisibility(idV5 ?: naturalId, naturalId, house.houseIdV5, hidden)
    } else {
        // Only this branch catches its own failure; an exception from any earlier store propagates
        // and skips the server update.
        try {
            val wifiRepo = WiFiEntityRepository
            wifiRepo.updateHidden(naturalId, house, hidden, deviceMode ?: "0")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    try {
        if (!isGroup) {
            // idV5 is passed as is, so a null here reaches the API call.
            deviceApi.setHidden(house.houseIdV5, idV5, HiddenBody(hidden))
        } else {
            // A group missing from local storage is not an error; only its save is skipped.
            val groupmentEntity = GroupmentRepository.getGroupment(naturalId)
            if (groupmentEntity != null) {
                groupmentEntity.hidden = hidden
                GroupmentRepository.saveModifiedGroupment(groupmentEntity, house.houseIdV5)
            }
            // Sent even when no local groupment was found.
            groupmentApi.visibilityGroupment(house.houseIdV5, naturalId, HiddenBody(hidden))
        }
    } catch (e: Exception) {
        // Server failures are only logged: the function returns normally and the local change made
        // above stays.
        Timber.e(e)
    }


}
