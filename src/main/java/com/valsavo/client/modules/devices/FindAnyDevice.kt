/*
 * Resolves a device id within one house to a BaseDeviceEntity by querying several device
 * repositories in a fixed order.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamRepository
import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import com.valsavo.client.modules.control_center.ControllerRepository
import com.valsavo.client.modules.devices.teplolux.TeploluxRepository
import com.valsavo.client.model.entity.house.BaseDeviceEntity
import com.valsavo.client.repositories.WiFiEntityRepository
import com.valsavo.client.repositories.getDevice

// Asks each repository in turn and returns the first match.
internal suspend fun findAnyDevice(deviceId: String, houseId: Int): BaseDeviceEntity? {
    // The order sets priority: if one id exists in more than one repository, the earliest lookup
    // here wins, so a Wi-Fi match hides a controller with the same id.
    WiFiEntityRepository.getDevice(deviceId, houseId)?.let { return it }
    DeviceEntityRepository.getFenrofenCamRepository.find(houseId, deviceId)?.let { return it }
    RfEntityRepository.findDeviceInHouse(deviceId, houseId)?.let { return it }
    INewCamRepository.findCamera(deviceId, houseId)?.let { return it }
    TeploluxRepository.findDevice(deviceId, houseId)?.let { return it }
    ControllerRepository.getController(deviceId, houseId)?.let { return it }
    // The last lookup is returned as is, so null means none of the repositories knew the id.
    return YooseeRepository.findCamera(deviceId, houseId)
}
