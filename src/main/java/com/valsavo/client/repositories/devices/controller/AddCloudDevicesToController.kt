/*
 * Sends the house's cloud RF and WiFi devices to the control center when it has neither of them.
 * Each device is matched by natural id against the controller's project devices and the stored
 * house devices for that controller id; any match skips it.
 */
package com.valsavo.client.repositories.devices.controller

import com.valsavo.client.base.devices.helper.getNaturalId
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import kotlinx.coroutines.delay
import valsavo.tag.homebuilder.AddRfDeviceByType

@Suppress("ComplexMethod", "NestedBlockDepth")
suspend fun addCloudDevicesToController(houseId: Int) {
    // Waits three seconds before querying the controller; if it is unavailable after that, nothing
    // is added.
    delay(3000)
    if (!ControllerRepository.controlCenterManager.controllerAvailable())
        return
    val ccId = ControllerRepository.controlCenterManager.projectLongId
    val allDevices = DeviceEntityRepository.getHouseDevicesByCCid(ccId, houseId)
    val controllerDevices = ControllerRepository.controlCenterManager.projectDevices
    val allRfDevices = RfEntityRepository.getAllDevices(houseId, false)
    rfDevices@ for (cloudDevice in allRfDevices) {
        // Only RF devices that are not 868 devices are considered here.
        if (!cloudDevice.isRf868Device()) {
            for (controllerDevice in controllerDevices)
                // The labeled continue leaves both inner loops and moves on to the next cloud
                // device.
                if (controllerDevice.getNaturalId() == cloudDevice.naturalId) continue@rfDevices
            for (houseDevice in allDevices)
                if (houseDevice.naturalId == cloudDevice.naturalId) continue@rfDevices
            val addCommand = AddRfDeviceByType().apply {
                rf_id = cloudDevice.naturalId
                type = cloudDevice.deviceType.toString()
            }
            ControllerRepository.controlCenterManager.addRfDeviceByType(addCommand)
        }
    }
    val allWifiDevices = WiFiEntityRepository.getAllDevices(houseId)
    devices@ for (cloudDevice in allWifiDevices) {
        // WiFi devices that belong to a group are skipped without any id check.
        if (cloudDevice.groupId != null)
            continue
        for (controllerDevice in controllerDevices) // Controller devices
            if (controllerDevice.getNaturalId() == cloudDevice.naturalId) continue@devices
        for (houseDevice in allDevices)
            if (houseDevice.naturalId == cloudDevice.naturalId) continue@devices

        ControllerRepository.controlCenterManager.addWiFiDevice(cloudDevice)
    }
}
