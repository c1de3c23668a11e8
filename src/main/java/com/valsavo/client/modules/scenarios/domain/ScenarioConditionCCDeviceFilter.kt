/*
 * Accepts 433 RF, 433 Wi-Fi or WifiOutlet32 devices that are not sticks and have both
 * ccIdDeviceAttachedTo and localCCId set. Devices passing isZWaveSensor, and BinarySwitch, Roller
 * or Dimmer, pass without those checks, and no group passes.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.base.devices.base.devices.helper.isStick
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.base.entities_utils.isZWaveSensor
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.Groupment

object ScenarioConditionCCDeviceFilter : ScenarioConditionDeviceFilter() {
    override suspend fun isDeviceMatchFilter(device: Device): Boolean =
        (device.deviceType.is433Rf() || device.deviceType.is433Wifi() || device.deviceType == DeviceType.WifiOutlet32)
                && !device.deviceType.isStick()
                && device.ccIdDeviceAttachedTo != null
                && device.localCCId != null
                || device.isZWaveSensor()
                || listOf(
            DeviceType.BinarySwitch,
            DeviceType.Roller,
            DeviceType.Dimmer,
        ).contains(device.deviceType)

    override suspend fun isGroupMatchFilter(group: Groupment): Boolean {
        return false
    }
}
