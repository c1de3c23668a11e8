/*
 * DeviceView "conditioner" (25); CONDITIONER2 repeats 25 and these drawables under another key.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object CONDITIONER : DeviceView(25, "conditioner",
    R.drawable.ic_device_climate_conditioner_inactive,
    R.drawable.ic_device_climate_conditioner, true)
