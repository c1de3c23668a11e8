/*
 * Same number and drawables as DRAPE, but keyed "device.opendrape.icon" instead.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object DRAPE3 : DeviceView(15, "device.opendrape.icon", R.drawable.ic_device_electric_drape, R.drawable.ic_device_electric_drape_open, true)
