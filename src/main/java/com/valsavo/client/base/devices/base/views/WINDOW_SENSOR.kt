/*
 * DeviceView singleton keyed "window_sensor"; WINDOW_SENSOR2 shares its code 6 and both drawables.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object WINDOW_SENSOR : DeviceView(

    6,
    "window_sensor",
    R.drawable.ic_device_radio_security_window_sensor,
    R.drawable.ic_device_radio_security_windowopen_sensor,
    true

)
