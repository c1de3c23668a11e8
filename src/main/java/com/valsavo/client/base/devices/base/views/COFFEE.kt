/*
 * DeviceView singleton "coffee" (44) with coffee script drawables, inactive one first.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object COFFEE : DeviceView(44, "coffee", R.drawable.ic_script_coffee_inactive, R.drawable.ic_script_coffee, true)
