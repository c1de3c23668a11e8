/*
 * DeviceView singleton "bell" (64) with the general bell drawables, inactive one first.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object BELL : DeviceView(64, "bell", R.drawable.ic_general_bell_inactive, R.drawable.ic_general_bell, true)
