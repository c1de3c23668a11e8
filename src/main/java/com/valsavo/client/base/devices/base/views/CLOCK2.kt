/*
 * Same number and watch drawables as CLOCK, but keyed "options.icon.clock" instead.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object CLOCK2 : DeviceView(1585, "options.icon.clock", R.drawable.ic_time_watch_inactive, R.drawable.ic_time_watch, true)
