/*
 * Sets the switch type of a device found through DeviceListInteractor by converting it with toCC
 * and, when the result is a BinarySwitch, requesting a numeric code for the first
 * SimpleBinarySwitchMode in the list.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.Di
import com.valsavo.client.base.devices.cc.devices.BinarySwitch
import com.valsavo.client.base.devices.cc.toCC
import com.valsavo.client.modules.devices.DeviceListInteractor
import org.koin.core.component.inject

class SetSimpleBinarySwitchDeviceModeUseCase : SetDeviceModeUseCase {

    private val deviceListInteractor by Di.inject<DeviceListInteractor>()

    override suspend fun setDeviceMode(deviceNaturalId: String, channel: Int, deviceModes: List<DeviceMode>) {
        // DEVICE_OFFLINE_ERROR here means either the device was not found or toCC gave null; the
        // online state is not checked.
        val ccDevice = deviceListInteractor.getDeviceByAnyId(deviceNaturalId)
            ?.toCC()
            ?: error("DEVICE_OFFLINE_ERROR")

        // Other device kinds, and lists without a SimpleBinarySwitchMode, return with no request
        // and no error.
        if (ccDevice is BinarySwitch) {
            deviceModes.filterIsInstance<SimpleBinarySwitchMode>()
                .firstOrNull()?.let { mode ->
                    val switchType = when (mode) {
                        ClassicBinaryMode -> 0
                        ButtonBinaryMode -> 1
                        ToggleBinaryMode -> 2
                    }
                    // Called directly rather than launched in a separate scope.
                    ccDevice.requestSwitchType(switchType)
                }
        }
    }
}
