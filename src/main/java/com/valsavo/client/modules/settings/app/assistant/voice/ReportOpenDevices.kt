/*
 * Appends a spoken fragment naming an open device and its room to a builder shared across calls; a
 * device that cannot be opened, or is closed, adds nothing.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.R
import com.valsavo.client.base.devices.base.prop.interfaces.IOpenProperty
import com.valsavo.client.base.devices.helper.getRoomName
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.entities_utils.isDefaultRoom
import com.valsavo.client.database.entities.Device

suspend fun VoiceRecognizeEN.reportOpenDevices(rDevice: Device, builder: StringBuilder)  {
    val device = rDevice.toDev() as? IOpenProperty<*>
    if (device?.open == true) {
        var roomName = getRoomName(rDevice)
        // A default room is announced with the all-devices category label instead of its own name.
        if (isDefaultRoom(roomName)) roomName = getString(R.string.category_all_devices)
        builder.append("${rDevice.name} в комнате ${roomName} . . . ")
    }
}
