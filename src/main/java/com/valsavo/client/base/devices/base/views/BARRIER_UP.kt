/*
 * DeviceView singleton "barrier_up" (1589) with open electric-barrier drawables, inactive one
 * first.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object BARRIER_UP : DeviceView(1589, "barrier_up",
    R.drawable.ic_device_electric_barrier_open_inactive,
    R.drawable.ic_device_electric_barrier_open, true)
