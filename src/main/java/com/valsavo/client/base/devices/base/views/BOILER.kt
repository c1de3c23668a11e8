/*
 * DeviceView singleton "boiler" (1584) with climate boiler drawables, inactive one first.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object BOILER : DeviceView(1584, "boiler",
    R.drawable.ic_device_climate_boiler_inactive,
    R.drawable.ic_device_climate_boiler, true)
