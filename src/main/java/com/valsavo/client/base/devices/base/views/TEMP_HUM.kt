package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

/**
 * Its key is "rf_humidity".
 */
object TEMP_HUM : DeviceView(36, "rf_humidity", R.drawable.ic_device_radio_security_humidity_temp_sensor_inactive, R.drawable.ic_device_radio_security_humidity_temp_sensor, true)
