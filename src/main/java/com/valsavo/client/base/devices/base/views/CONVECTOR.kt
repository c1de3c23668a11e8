/*
 * DeviceView "convector" (26); CONVECTOR2 repeats 26 and these drawables under another key.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object CONVECTOR : DeviceView(26, "convector",
    R.drawable.ic_device_climate_convector_inactive,
    R.drawable.ic_device_climate_convector, true)
