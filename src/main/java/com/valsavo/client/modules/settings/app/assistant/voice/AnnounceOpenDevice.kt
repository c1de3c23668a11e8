/*
 * Adds the device name and its room to the shared announcement builder only when the device
 * reports itself open, and leaves the builder untouched otherwise.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.R
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.base.prop.interfaces.IOpenProperty
import com.valsavo.client.base.devices.helper.getRoomName
import com.valsavo.client.base.entities_utils.isDefaultRoom
import com.valsavo.client.database.entities.Device

suspend fun announceOpenDevice(rDevice: Device, ru: VoiceRecognizeRU, builder: StringBuilder) {
    val dev = rDevice.toDev()
    // Throws if the converted device does not implement IOpenProperty, so callers must pass only
    // devices that have an open state.
    val property = (dev as? IOpenProperty<*>)!!
    if (property.open) {
        var roomName = rDevice.getRoomName()
        // A device in the default room is announced with the localized without-room text instead
        // of the room name.
        if (roomName.isDefaultRoom()) roomName = ru.getString(R.string.without_room)
        builder.append("${rDevice.name} в комнате $roomName . . . ")
    }
}
