/*
 * Holds a device type's firmware version and the time that version was set.
 */
package com.valsavo.client.model.entity

class DeviceFirmwareVersion {
    var deviceType: String = ""
    var firmwareVersion: String = ""
        set(value) {
            // Reassigning the same version keeps the old releasedTime.
            if (field == value) {
                return
            }
            field = value
            releasedTime = System.currentTimeMillis()
        }
    var releasedTime = System.currentTimeMillis()
}
