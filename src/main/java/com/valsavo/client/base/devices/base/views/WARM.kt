/*
 * Value 3 view, the default for both Teplolux warm floor types.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object WARM : DeviceView(3, "warm", R.drawable.ic_device_climate_warm_inactive, R.drawable.ic_device_climate_warm, true)
