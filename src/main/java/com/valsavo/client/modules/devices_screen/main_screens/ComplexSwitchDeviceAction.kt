/*
 * Sends a complex-switch item's enabled state to the device, choosing the channel by device type.
 * A stick found in the local device registry gets its power command through the request manager. A
 * Teplolux device has its power toggled through the warm-floor repository, and any failure there
 * is logged rather than thrown.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.base.devices.helper.isStick
import com.valsavo.client.base.devices.base.devices.helper.isTeploluxDevice
import com.valsavo.client.base.devices.ui.UIDeviceComplexSwitch
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.modules.devices.teplolux.TeploluxWarmFloorControlRepository
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import timber.log.Timber

internal class ComplexSwitchDeviceAction(
    private val item: UIDeviceComplexSwitch
) {
    suspend fun run() {
        if (item.deviceType.isStick()) {
            val localDevice = DeviceManager.getDeviceByNaturalId(item.naturalId)

            // If the registry has no device for this id, or the device is not a WifiStick, run
            // returns here and skips the Teplolux branch too.
            val device = localDevice as? WifiStick ?: return

            RequestManager.sendRequest(device.naturalId, device.getPowerCommand(), item.isEnabled)
        }

        // A stick that is not also a Teplolux device ends here once its request is sent.
        if (!item.deviceType.isTeploluxDevice()) return

        try {
            TeploluxWarmFloorControlRepository.togglePower(
                item.idV5,
                item.naturalId,
                item.isEnabled,
            )
        } catch (e: Throwable) {
            Timber.w(e)
        }
    }
}
