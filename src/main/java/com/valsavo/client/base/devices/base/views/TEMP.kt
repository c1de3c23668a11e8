package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

/**
 * Its key is "therm", not the object name.
 */
object TEMP : DeviceView(9, "therm", R.drawable.ic_device_thermometer_inactive, R.drawable.ic_device_thermometer, true)
