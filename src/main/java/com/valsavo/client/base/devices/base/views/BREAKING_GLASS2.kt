/*
 * Same number and glass-breakage drawables as BREAKING_GLASS, but keyed "glass_breakage_sensor"
 * instead.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object BREAKING_GLASS2 : DeviceView(37, "glass_breakage_sensor",
    R.drawable.ic_device_radio_security_glass_breakage_sensor_inactive,
    R.drawable.ic_device_radio_security_glass_breakage_sensor, true)
