/*
 * Defines a DeviceView singleton keyed "water_sensor"; WATER_SENSOR2 shares its code 8 and both
 * drawables.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object WATER_SENSOR : DeviceView(

    8,
    "water_sensor",
    R.drawable.ic_device_radio_security_water_sensor_inactive,
    R.drawable.ic_device_radio_security_water_sensor,
    true

)
