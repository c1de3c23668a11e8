package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

/**
 * Its key is "wifi_relay", not the object name.
 */
object RELAY : DeviceView(31, "wifi_relay", R.drawable.ic_device_wifi_control_relay_inactive, R.drawable.ic_device_wifi_control_relay, true)
