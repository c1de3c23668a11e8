/*
 * DeviceView "clock" (1585); CLOCK2 repeats 1585 and these watch drawables under another key.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object CLOCK : DeviceView(1585, "clock", R.drawable.ic_time_watch_inactive, R.drawable.ic_time_watch, true)
