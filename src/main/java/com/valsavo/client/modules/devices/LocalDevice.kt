/*
 * Immutable data holder for a device's title, id, type, IP and family.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.base.devices.types.DeviceTypeFamily

data class LocalDevice(val title: String, val id: String, val type: String, val ip: String, val family: DeviceTypeFamily)
