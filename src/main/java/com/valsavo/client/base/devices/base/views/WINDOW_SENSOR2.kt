/*
 * Same code 6 and window drawables as WINDOW_SENSOR, registered under the "device.windowopen.icon"
 * key.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object WINDOW_SENSOR2 : DeviceView(

    6,
    "device.windowopen.icon",
    R.drawable.ic_device_radio_security_window_sensor,
    R.drawable.ic_device_radio_security_windowopen_sensor,
    true

)
