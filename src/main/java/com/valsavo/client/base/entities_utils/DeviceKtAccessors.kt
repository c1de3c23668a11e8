package com.valsavo.client.base.entities_utils

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.database.entities.Device

/**
 * The accessor form (device.getDeviceType(), getRoomName(device)) of the Device extension
 * properties in DeviceKt, which is how many callers read them.
 */

fun Device.getDeviceType(): DeviceType = deviceType

@JvmName("deviceTypeOf")
fun getDeviceType(device: Device): DeviceType = device.deviceType

fun Device.getRoomName(): String = roomName

@JvmName("roomNameOf")
fun getRoomName(device: Device): String = device.roomName
