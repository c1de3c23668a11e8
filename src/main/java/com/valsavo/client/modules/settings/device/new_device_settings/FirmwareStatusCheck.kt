/*
 * Compares the latest server firmware build for a device type with the device's reported build,
 * stores the newer version on the view model and emits whether an update is available.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.base.devices.base.prop.interfaces.IFirmwareProperty
import com.valsavo.client.base.devices.rf.toRf
import com.valsavo.client.database.entities.Device

suspend fun checkFirmwareUpdateStatus(
    device: Device?,
    model: DeviceSettingsViewModel,
) {
    val deviceType = device?.type ?: return
    val serverFirmware = model.firmwareInteractor.getLatestVersionOfFirmware(deviceType)
        .takeIf(String::isNotBlank)
        ?: return

    // A device without firmware properties returns here, leaving newFirmwareVersion and the flow
    // untouched.
    val deviceBase = device.toRf() as? IFirmwareProperty<*> ?: return

    // For example, server "42" and build 40 give true, and a non-numeric server string counts as
    // 0, so it reports no update for a non-negative build.
    val isUpdateAvailable = if (deviceBase.build != null) {
        (serverFirmware.toIntOrNull() ?: 0) > (deviceBase.build ?: 0)
    } else false
    model.newFirmwareVersion =
        if (isUpdateAvailable) {
            serverFirmware.toIntOrNull() ?: 0
        } else {
            0
        }
    model.firmwareStatusFlow.emit(isUpdateAvailable)
}
