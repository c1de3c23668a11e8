package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity

class StateRestoreFlagHandler(
    private val model: DeviceSettingsViewModel
) {
    /**
     * The Unit argument is ignored.
     */
    suspend operator fun invoke(unit: Unit, flag: Boolean) {
        // Processing ends before the outcome is checked, on success and failure alike.
        model.isStateRestoreProcessingRequestFlow.emit(false)

        // The device did not confirm the restored state: ask it to send its state again
        if(!flag) {
            val baseDevice = model.device.toDev()
            if(baseDevice is WifiDeviceEntity) {
                baseDevice.wifiDevice?.resendDeviceState()
            }
        }
    }
}
