/*
 * Value holder for one device: title, id, type, IP string and DeviceTypeFamily.
 */
package com.valsavo.client.entity

import com.valsavo.client.device.DeviceTypeFamily

data class LocalDevice(val title: String, val id: String, val type: String, val ip: String, val family: DeviceTypeFamily)
