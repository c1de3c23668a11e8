package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

/**
 * Shares id 8 and both icons with WATER_SENSOR2; only moduleIconId differs.
 */
object WATER_SENSOR : DeviceView(

    id = 8,
    moduleIconId = "water_sensor",
    iconInactive = R.drawable.ic_device_radio_security_water_sensor_inactive,
    iconActive = R.drawable.ic_device_radio_security_water_sensor,
    hasCharger = true

)
