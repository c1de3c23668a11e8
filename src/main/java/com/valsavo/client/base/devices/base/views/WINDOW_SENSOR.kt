package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

/**
 * The active state uses the windowopen drawable; the inactive one has no _inactive suffix.
 */
object WINDOW_SENSOR : DeviceView(

    id = 6,
    moduleIconId = "window_sensor",
    iconInactive = R.drawable.ic_device_radio_security_window_sensor,
    iconActive = R.drawable.ic_device_radio_security_windowopen_sensor,
    hasCharger = true

)
