/*
 * Accepts Wi-Fi action devices whose deviceClass is not cc_sub, leaving out sticks whose stickType
 * is cm or none. Any ball valve sensor also passes, and every group passes.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.base.devices.base.devices.helper.isStick
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.base.devices.helper.isBallValveSensor
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.Groupment

object ScenarioActionAllDeviceWithoutCCFilter : ScenarioActionDeviceFilter() {
    override suspend fun isDeviceMatchFilter(device: Device): Boolean {
        // The ball valve branch sits outside the Wi-Fi clause, so such a sensor matches even with
        // deviceClass cc_sub. A null stickType is not in the list, so that stick is kept.
        return (device.deviceType.isWifi() && !(
                device.deviceType.isStick()
                        && listOf("cm", "none").contains((device.toDev() as? WifiDeviceEntity)?.stickType))
                && device.deviceClass != DeviceClass.cc_sub.type)
                || device.deviceType.isBallValveSensor()
    }

    override suspend fun isGroupMatchFilter(group: Groupment): Boolean {
        return true
    }

}
