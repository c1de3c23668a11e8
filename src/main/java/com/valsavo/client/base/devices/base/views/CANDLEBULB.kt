/*
 * DeviceView singleton "candlebulb" (1583) with E14 lamp drawables, inactive one first.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object CANDLEBULB : DeviceView(1583, "candlebulb",
    R.drawable.ic_device_wifi_lighting_lamp_e14_inactive,
    R.drawable.ic_device_wifi_lighting_lamp_e14, true)
