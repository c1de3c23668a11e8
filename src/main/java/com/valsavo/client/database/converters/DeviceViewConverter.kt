/*
 * Maps a DeviceView to its strPresent string for Room and back through DeviceView.fromString,
 * substituting UNKNOWN_DEVICE whenever that lookup returns null.
 */
package com.valsavo.client.database.converters

import androidx.room.TypeConverter
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE

class DeviceViewConverter {
    @TypeConverter
    fun fromDeviceView(deviceType: DeviceView): String = deviceType.strPresent

    @TypeConverter
    fun toDeviceView(str: String): DeviceView = DeviceView.fromString(str) ?: UNKNOWN_DEVICE
}
