/*
 * Accepts a non-stick 433 Wi-Fi device or a WifiOutlet32 only when both ccIdDeviceAttachedTo and
 * localCCId are set. BinarySwitch, Roller and Dimmer pass on type alone, and no group passes.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.base.devices.base.devices.helper.isStick
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.Groupment

object ScenarioActionAllDeviceWithCCFilter : ScenarioActionDeviceFilter() {
    override suspend fun isDeviceMatchFilter(device: Device): Boolean =
        ((device.deviceType.is433Wifi() && !device.deviceType.isStick() || device.deviceType == DeviceType.WifiOutlet32)
                && device.ccIdDeviceAttachedTo != null && device.localCCId != null)
                || listOf(
            DeviceType.BinarySwitch,
            DeviceType.Roller,
            DeviceType.Dimmer,
        ).contains(device.deviceType)

    override suspend fun isGroupMatchFilter(group: Groupment): Boolean {
        return false
    }


}
