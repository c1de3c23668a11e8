/*
 * Same number and dimmer drawables as DIMMER, but keyed "device.dimmer.icon" instead.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object DIMMER2 : DeviceView(4, "device.dimmer.icon",
    R.drawable.ic_device_wifi_control_dimmer_inactive,
    R.drawable.ic_device_wifi_control_dimmer, true)
