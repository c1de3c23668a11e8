/*
 * Gas sensor view with value 19, drawn with the fire sensor icons.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object GAS_SENSOR : DeviceView(19, "gas_sensor", R.drawable.ic_device_radio_security_fire_sensor_inactive, R.drawable.ic_device_radio_security_fire_sensor, true)
