package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

/**
 * Id 28, following the same inactive and active icon pattern.
 */
object WIFI_STICK : DeviceView(

    id = 28,
    moduleIconId = "wifi_stick",
    iconInactive = R.drawable.ic_device_wifi_control_stick_inactive,
    iconActive = R.drawable.ic_device_wifi_control_stick,
    hasCharger = true

)
