/*
 * DeviceView "dimmer" (4); DIMMER2 repeats 4 and these dimmer drawables under another key.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object DIMMER : DeviceView(4, "dimmer",
    R.drawable.ic_device_wifi_control_dimmer_inactive,
    R.drawable.ic_device_wifi_control_dimmer, true)
