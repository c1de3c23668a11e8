/*
 * Value 12 view, the default for PirSensor, Rf868Motion and Rf868MotionLightTH.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object PIR_SENSOR : DeviceView(12, "pir_sensor", R.drawable.ic_device_radio_security_pir_sensor_inactive, R.drawable.ic_device_radio_security_pir_sensor, true)
