/*
 * Two-variant sealed result: one records a ccId with rfId and type, the other carries the RfDevice
 * object itself.
 */
package com.valsavo.client.modules.add_device.qr

import com.valsavo.client.base.devices.rf.RfDevice
import com.valsavo.client.base.devices.types.DeviceType

sealed class AddedRfDevice {
    data class AddedToCCDevice(
        val ccId: Int,
        val rfId: Int,
        val deviceType: DeviceType
    ) : AddedRfDevice()
    data class AddedToWifiDevice(val rfId: Int, val rfDevice: RfDevice, val deviceType: DeviceType) : AddedRfDevice()
}
