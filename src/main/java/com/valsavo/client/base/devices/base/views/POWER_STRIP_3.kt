/*
 * Value 35 view, the default for Strip3, with three-socket power strip icons.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object POWER_STRIP_3 : DeviceView(35, "power_strip_3", R.drawable.ic_device_wifi_power_strip_3_inactive, R.drawable.ic_device_wifi_power_strip_3, true)
