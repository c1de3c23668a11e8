/*
 * Same number and conditioner drawables as CONDITIONER, but keyed "device.aircond.icon" instead.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object CONDITIONER2 : DeviceView(25, "device.aircond.icon",
    R.drawable.ic_device_climate_conditioner_inactive,
    R.drawable.ic_device_climate_conditioner, true)
