/*
 * Declares one callback, addGuestDevice, taking naturalId and tp strings.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen.interfaces

internal interface IAddDeviceGuest {
    fun addGuestDevice(naturalId: String, tp: String)
}
