/*
 * DeviceView singleton "cloud" (49) with stormcloud drawables, inactive one first.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object CLOUD : DeviceView(49, "cloud", R.drawable.ic_climate_stormcloud_inactive, R.drawable.ic_climate_stormcloud, true)
