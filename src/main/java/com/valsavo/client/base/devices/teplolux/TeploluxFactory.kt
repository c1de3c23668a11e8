/*
 * Builds a TeploluxDeviceEntity from a stored Device when it passes two checks: toTeplolux unwraps
 * its receiver through getDevice and passes the result to createTeploluxEntity.
 */
package com.valsavo.client.base.devices.teplolux

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.database.entities.Device

private fun Device.createTeploluxEntity(): IBaseDevice? =
    when {
        deviceClass == DeviceClass.sst.type &&
                with(DeviceType) { getDeviceType(this@createTeploluxEntity).isTypeOf(Types.TYPE_TEPLOLUX) } ->
            TeploluxDeviceEntity(this)
        else ->
            null
    }


/**
 * Returns null when getDevice yields null or the device fails either the sst class check or the
 * TYPE_TEPLOLUX type check.
 */
fun IBaseDevice?.toTeplolux(): IBaseDevice? =
    this.getDevice()?.createTeploluxEntity()
