package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

/**
 * Uses the door sensor drawables, like DOOR_SENSOR.
 */
object SIMPLE_SENSOR : DeviceView(11, "simple_sensor", R.drawable.ic_device_radio_security_door_sensor_inactive, R.drawable.ic_device_radio_security_dooropen_sensor, true)
