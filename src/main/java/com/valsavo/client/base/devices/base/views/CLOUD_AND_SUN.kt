/*
 * DeviceView singleton "cloud_sun" (48) with sunset drawables, inactive one first.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object CLOUD_AND_SUN : DeviceView(48, "cloud_sun", R.drawable.ic_climate_sunset_inactive, R.drawable.ic_climate_sunset, true)
