/*
 * Same code 8 and drawables as WATER_SENSOR, but registered under the "flood_sensor" key string.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object WATER_SENSOR2 : DeviceView(

    8,
    "flood_sensor",
    R.drawable.ic_device_radio_security_water_sensor_inactive,
    R.drawable.ic_device_radio_security_water_sensor,
    true

)
