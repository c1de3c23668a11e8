/*
 * DeviceView singleton with code 28, key "wifi_stick" and the two control-stick drawables.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object WIFI_STICK : DeviceView(

    28,
    "wifi_stick",
    R.drawable.ic_device_wifi_control_stick_inactive,
    R.drawable.ic_device_wifi_control_stick,
    true

)
