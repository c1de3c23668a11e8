/*
 * Value 13 view, the default for LightSensor and Rf868Light, with light sensor icons.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object LIGHT_SENSOR : DeviceView(13, "light_sensor", R.drawable.ic_device_radio_security_lightsensor_inactive, R.drawable.ic_device_radio_security_lightsensor, true)
