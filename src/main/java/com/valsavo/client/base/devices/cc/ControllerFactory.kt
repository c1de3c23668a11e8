/*
 * Maps a stored Device to a ControllerEntity when its class is cc, and returns null for any other
 * class.
 */
package com.valsavo.client.base.devices.cc

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.database.entities.Device

fun Device.toController(): IBaseDevice? =
    when (deviceClass) {
        DeviceClass.cc.type -> ControllerEntity(this)
        else -> null
    }
