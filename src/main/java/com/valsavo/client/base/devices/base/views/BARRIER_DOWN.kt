/*
 * DeviceView singleton "barrier_down" (1588); BARRIER_UP differs by using the open barrier
 * drawables.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object BARRIER_DOWN : DeviceView(1588, "barrier_down",
    R.drawable.ic_device_electric_barrier_inactive,
    R.drawable.ic_device_electric_barrier, true)
