/*
 * Fan view with value 2, showing the climate fan icons inactive then active.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object FAN : DeviceView(2, "fan", R.drawable.ic_device_climate_fan_inactive, R.drawable.ic_device_climate_fan, true)
