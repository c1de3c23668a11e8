package com.valsavo.client.ui.main_screens

/**
 * Implemented by the host activity of the device and camera lists: opens adding a device. The
 * cameras list passes true, the device list false.
 */
interface DeviceAddCallback {
    fun deviceAdd(isCamera: Boolean)
}
