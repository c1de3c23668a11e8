package com.valsavo.client.modules.settings.cc

import com.valsavo.client.base.devices.cc.ControllerEntity
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.base.entities_utils.updateInDbAndCloud
import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.house.hasMasterWiFi433
import com.valsavo.client.repositories.house.sync.HouseUploader
import kotlinx.coroutines.delay

suspend fun detachControllerDevices(
    house: House,
    controllerEntity: ControllerEntity,
    fragment: ControlCenterSettingsMainFragment
) {
    // Evaluated once before the loop, so every 433 RF device gets the same answer.
    val hasMasterWiFi433 = house.hasMasterWiFi433()
    val houseDevices = DeviceEntityRepository.getHouseDevicesByCCid(
        controllerEntity.naturalId,
        house.id
    )
//        Detach or delete every device attached to this controller
    for (device in houseDevices) {
        // Subcontroller devices and IP cameras are deleted outright rather than detached.
        if (device.deviceClass == "cc_sub" || (device.deviceClass == "cam" && device.getDeviceType() == DeviceType.IpCamera)) {
            HouseUploader.deleteDevice(device)
        } else if (device.getDeviceType().is433Rf()) {
//                433 RF devices are kept only when the house has a master WiFi 433
            if (hasMasterWiFi433) {
                // Clearing both controller links detaches the device but keeps it in the house.
                device.ccIdDeviceAttachedTo = null
                device.localCCId = null
                device.updateInDbAndCloud()
            } else {
                HouseUploader.deleteDevice(device)
            }
        } else {
            device.ccIdDeviceAttachedTo = null
            device.localCCId = null
            device.updateInDbAndCloud()
        }
        // A 30 ms pause between devices spaces out the per-device database and cloud updates.
        delay(30)
    }
    fragment.injectedControlCenterManager.detachAllDevices()
//        Mark old controller as removed (first, so that the count below is of the other houses)
    controllerEntity.getDevice()?.let { DeviceEntityRepository.markRemoved(it) }
    if (!ControllerRepository.controllerAttachedToHouses(controllerEntity.naturalId)) {
//            If no other house is using this controller
        fragment.controlCenterManager.signOutProject(controllerEntity.naturalId, true)
    }
    // Disconnects after sign-out and marking removed; the controller entry itself is deleted last.
    fragment.controlCenterManager.connector.disconnect()
//        Finally delete the controller itself
    HouseUploader.deleteDevice(controllerEntity)
}
