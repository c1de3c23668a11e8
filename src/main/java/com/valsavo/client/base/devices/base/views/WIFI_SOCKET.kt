package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

/**
 * Id 27, and separate inactive and active power socket drawables.
 */
object WIFI_SOCKET : DeviceView(

    id = 27,
    moduleIconId = "wifi_socket",
    iconInactive = R.drawable.ic_device_wifi_power_socket_inactive,
    iconActive = R.drawable.ic_device_wifi_power_socket,
    hasCharger = true

)
