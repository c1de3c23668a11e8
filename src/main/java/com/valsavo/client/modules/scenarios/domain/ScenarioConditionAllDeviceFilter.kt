/*
 * Accepts condition devices through four independent branches. These are RF devices other than
 * MeterWaterLocal, devices passing isZWaveSensor, and BinarySwitch, Roller or Dimmer. The fourth
 * is non-stick 433 Wi-Fi devices or WifiOutlet32 with both ccIdDeviceAttachedTo and localCCId set,
 * and no group passes.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.base.devices.base.devices.helper.isStick
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.base.entities_utils.isZWaveSensor
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.Groupment

object ScenarioConditionAllDeviceFilter : ScenarioConditionDeviceFilter() {
    override suspend fun isDeviceMatchFilter(device: Device): Boolean =
        device.deviceType.isRF()
                && device.deviceType != DeviceType.MeterWaterLocal
                || device.isZWaveSensor()
                || listOf(
            DeviceType.BinarySwitch,
            DeviceType.Roller,
            DeviceType.Dimmer,
        ).contains(device.deviceType)
                || (device.deviceType.is433Wifi() && !device.deviceType.isStick()
                || device.deviceType == DeviceType.WifiOutlet32)
                && device.ccIdDeviceAttachedTo != null && device.localCCId != null

    override suspend fun isGroupMatchFilter(group: Groupment): Boolean {
        return false
    }
}
