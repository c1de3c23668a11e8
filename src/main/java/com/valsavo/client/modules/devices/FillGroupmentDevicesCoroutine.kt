/*
 * Adds one group's devices to the shared map, keyed by each device's localized room name, and
 * skips hidden devices unless showHiddenDevices is set. It returns the same map instance it was
 * given, now filled.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.entities_utils.getLocalizeName
import com.valsavo.client.modules.house.AllHouseDeviceSubscription
import com.valsavo.client.repositories.group.GroupmentRepository
import java.util.concurrent.ConcurrentHashMap

class FillGroupmentDevicesCoroutine(
    private val groupId: String,
    private val devices: ConcurrentHashMap<String, List<IBaseDevice>>,
    private val showHiddenDevices: Boolean
) {
    suspend operator fun invoke(): ConcurrentHashMap<String, List<IBaseDevice>> {

        val groupments = GroupmentRepository.getDevicesOfGroup(groupId)
        groupments.forEach { device ->
                if (showHiddenDevices || !device.hidden) {
                    val roomName = device.roomName.getLocalizeName()
                    AllHouseDeviceSubscription.createOrInsertInRoom(devices, roomName, device)
                }
        }
        return this.devices
    }
}
