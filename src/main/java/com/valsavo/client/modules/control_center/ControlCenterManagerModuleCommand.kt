/*
 * Decodes a Thrift device list from the payload and passes its devices to interview handling, or
 * records an interview error.
 */
package com.valsavo.client.modules.control_center

import valsavo.proto.imc.client_payload
import valsavo.tag.homebuilder.COMMAND
import valsavo.tag.homebuilder.ListDeviceResponse
import timber.log.Timber

internal suspend fun ControlCenterManager.parseModuleCommand(cp: client_payload, cmd: COMMAND) {
    val dr = ListDeviceResponse().also { ThriftSerialize.deserialize(cp.payload, it) }
    // A false status, or a null or empty list, counts as an interview failure.
    if (dr.isStatus && !dr.devices.isNullOrEmpty()) {
        handleInterviewDevices(dr.devices)
    } else {
        addDeleteManager.addInterviewError()
    }
    Timber.tag("[CC API]").d("parse $cmd message: $dr")
}
