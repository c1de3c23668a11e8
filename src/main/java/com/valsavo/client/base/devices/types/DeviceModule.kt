/*
 * Lists device module kinds, each paired with its string code.
 */
package com.valsavo.client.base.devices.types

enum class DeviceModule(val type:String) {
    MODULE_TYPE_Z_WAVE("z_wave"),
    MODULE_TYPE_RF("rf"),
    MODULE_TYPE_WIFI("wifi_device"),
    MODULE_TYPE_TEPLOLUX("teplolux"),
}
