/*
 * Sends the power state held in a complex-switch item to its device. Sticks go through the Wi-Fi
 * request manager, and Teplolux warm floors go through their control repository.
 */
package com.valsavo.client.modules.devices_screen

import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.teplolux.TeploluxWarmFloorControlRepository
import com.valsavo.client.modules.devices.wifi.localModels.devices.WifiStick
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.ui.adapter.entity.global.UIDeviceComplexSwitch
import timber.log.Timber

suspend fun DeviceListFragment.complexSwitchDeviceAction(item: UIDeviceComplexSwitch) {
    if (item.deviceType.isStick()) {
        // An unknown id or a device that is not a WifiStick ends the whole call silently.
        val device = DeviceManager.findDevice(item.id) as? WifiStick ?: return
        RequestManager.setPower(device.deviceId, device.powerCommand, item.isEnabled)
    }
    if (item.deviceType == DeviceType.TeploluxWarmFloor) {
        // Warm-floor failures are only logged, so the caller never sees an error.
        try {
            TeploluxWarmFloorControlRepository.setEnabled(item.id, item.isEnabled)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }
}
