/*
 * Rebuilds a typed device object from the database Device record reached through the receiver's
 * device property. toDev reads that record, and toBaseDevice picks a converter by matching the
 * record's deviceClass against each DeviceClass type value.
 */
package com.valsavo.client.base.devices

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.cam.toCam
import com.valsavo.client.base.devices.cc.ControllerEntity
import com.valsavo.client.base.devices.cc.toCC
import com.valsavo.client.base.devices.helper.device
import com.valsavo.client.base.devices.iot.toIot
import com.valsavo.client.base.devices.rf.toRf
import com.valsavo.client.base.devices.teplolux.toTeplolux
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.wifi.toWifi
import com.valsavo.client.database.entities.Device

private fun Device.toBaseDevice(): IBaseDevice? {
    return when (this.deviceClass) {
        DeviceClass.cc.type -> ControllerEntity(this)
        // nvt_cam and cam share toCam, just as rf433 and rf868 share toRf.
        DeviceClass.nvt_cam.type -> this.toCam()
        DeviceClass.cam.type -> this.toCam()
        DeviceClass.wifi.type -> this.toWifi()
        DeviceClass.sst.type -> this.toTeplolux()
        DeviceClass.rf433.type -> this.toRf()
        DeviceClass.rf868.type -> this.toRf()
        DeviceClass.cc_sub.type -> this.toCC()
        DeviceClass.iot.type -> this.toIot()
        else -> null
    }
}

/**
 * A null device record gives null; otherwise the result is whatever toBaseDevice builds.
 */
fun IBaseDevice?.toDev(): IBaseDevice? {
    return this.device?.toBaseDevice()
}
