/*
 * Builds the house device map from the first value of the house's device repository flow, sorting
 * each device by kind. A grouped device goes into the GroupmentDevice already in the map with the
 * same group id. A power strip is added only when no entry shares its natural id. IoT cameras and
 * intercoms are left out. Every other device goes through AllHouseDeviceSubscription.addDevice
 * with the hidden flag.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.cam.iot.IOTCameraEntity
import com.valsavo.client.base.devices.group.GroupmentDevice
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.getGroupId
import com.valsavo.client.base.devices.helper.getNaturalId
import com.valsavo.client.base.devices.iot.IOTIntercomEntity
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.house.AllHouseDeviceSubscription
import com.valsavo.client.repositories.devices.AllDeviceEntityRepository
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.first

class FillDevicesCoroutine(
    private val house: House,
    private val devices: ConcurrentHashMap<String, List<IBaseDevice>>,
    private val showHiddenDevices: Boolean
) {
    suspend operator fun invoke() {
        val allDevices = AllDeviceEntityRepository.allDeviceForDeviceScreenFlow(house.id).first()

        // This list is taken once, before the loop, so only groups already in the map receive
        // grouped devices; for example, a device in group g2 is dropped when the map holds only
        // group g1.
        val groupmentsList = devices.values.flatten()
            .filter { it is GroupmentDevice }

        outer@ for (device in allDevices) {

            if (device.getGroupId() != null) {
                // We put the device into the device list only if we have a group that it could belong to in the house
                val groupDevice = groupmentsList
                    .firstOrNull {
                        // This cast cannot fail because the filter kept only GroupmentDevice
                        // items.
                        val test = it as GroupmentDevice
                        test.groupId == device.getGroupId()
                    }
                    ?.let { it as GroupmentDevice } ?: continue
                groupDevice.putDevice(device.getDevice()!!)
            } else if (device.getDeviceType().isPowerStrip()) {
                // skip the power strip if a device with the same natural id is already in the list
                for (item in devices.values.flatten()) {
                    if (item.getNaturalId() == device.getNaturalId()) {
                        continue@outer
                    }
                }
                AllHouseDeviceSubscription.addDevice(device, showHiddenDevices, devices)
            } else if (
                device is IOTCameraEntity || device is IOTIntercomEntity
            ) {
                continue
            }
            else {
                AllHouseDeviceSubscription.addDevice(device, showHiddenDevices, devices)
            }
        }
    }
}
