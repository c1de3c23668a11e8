/*
 * Value 7 view, the default for each smoke sensor type, with smoke icons.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object SMOKE_SENSOR : DeviceView(7, "smoke_sensor", R.drawable.ic_device_radio_security_smoke_inactive, R.drawable.ic_device_radio_security_smoke, true)
