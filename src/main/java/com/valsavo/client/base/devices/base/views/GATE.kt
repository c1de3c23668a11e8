package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

/**
 * Like DRAPE, the drawables go closed then open.
 */
object GATE : DeviceView(17, "gate", R.drawable.ic_device_electric_garage, R.drawable.ic_device_electric_garage_open, true)
