/*
 * DeviceView "breaking_glass" (37); BREAKING_GLASS2 repeats 37 and these drawables under another
 * key.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object BREAKING_GLASS : DeviceView(37, "breaking_glass",
    R.drawable.ic_device_radio_security_glass_breakage_sensor_inactive,
    R.drawable.ic_device_radio_security_glass_breakage_sensor, true)
