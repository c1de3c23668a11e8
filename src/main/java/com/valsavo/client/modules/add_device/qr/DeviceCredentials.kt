/*
 * Value type holding two RF ids and a DeviceType, compared field by field.
 */
package com.valsavo.client.modules.add_device.qr

import com.valsavo.client.base.devices.types.DeviceType

data class DeviceCredentials(
    val cleanRfId: Int,
    val stateRfId: Int,
    val deviceType: DeviceType
)
