/*
 * DeviceView "door_sensor" (5), with the inactive door-sensor drawable first and the door-open
 * sensor drawable second.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object DOOR_SENSOR : DeviceView(5, "door_sensor",
    R.drawable.ic_device_radio_security_door_sensor_inactive,
    R.drawable.ic_device_radio_security_dooropen_sensor,
    true)
