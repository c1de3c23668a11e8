/*
 * Decides which devices can be scenario actions. A Wi-Fi device passes at once unless it is a
 * stick whose stickType is cm or none. Every other device passes only as a BinarySwitch, Roller,
 * Dimmer or ball valve sensor, and every group passes.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.base.devices.base.devices.helper.isStick
import com.valsavo.client.base.devices.base.devices.helper.isBallValveSensor
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.Groupment

object ScenarioActionAllDeviceFilter : ScenarioActionDeviceFilter() {
    override suspend fun isDeviceMatchFilter(device: Device): Boolean {
        if (device.deviceType.isWifi()) {
            // стики с типом cm или none проверяются по общему списку ниже
            if (device.deviceType.isStick()) {
                // A missing stickType, or a device that toDev does not turn into a
                // WifiDeviceEntity, gives null, which is not in the list. Such a stick is accepted
                // here; cm and none sticks fall through to the type list below.
                if (!listOf("cm", "none").contains((device.toDev() as? WifiDeviceEntity)?.stickType)) return true
            } else {
                return true
            }
        }
        return listOf(
            DeviceType.BinarySwitch,
            DeviceType.Roller,
            DeviceType.Dimmer,
        ).contains(device.deviceType) || device.deviceType.isBallValveSensor()
    }

    override suspend fun isGroupMatchFilter(group: Groupment): Boolean {
        return true
    }
}
