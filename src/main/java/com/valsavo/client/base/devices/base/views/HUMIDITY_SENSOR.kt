/*
 * Value 24 view with the climate humidity icons, the default for HumiditySensor.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object HUMIDITY_SENSOR : DeviceView(24, "humidity_sensor", R.drawable.ic_climate_humidity_inactive, R.drawable.ic_climate_humidity, true)
