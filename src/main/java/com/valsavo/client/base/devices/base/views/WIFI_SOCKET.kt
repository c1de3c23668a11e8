/*
 * DeviceView singleton with code 27, key "wifi_socket" and the two power-socket drawables.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object WIFI_SOCKET : DeviceView(

    27,
    "wifi_socket",
    R.drawable.ic_device_wifi_power_socket_inactive,
    R.drawable.ic_device_wifi_power_socket,
    true

)
