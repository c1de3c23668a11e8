/*
 * Same number and convector drawables as CONVECTOR, but keyed "device.convector.icon" instead.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object CONVECTOR2 : DeviceView(26, "device.convector.icon",
    R.drawable.ic_device_climate_convector_inactive,
    R.drawable.ic_device_climate_convector, true)
