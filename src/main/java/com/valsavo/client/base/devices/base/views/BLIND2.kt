/*
 * Same number and drawables as BLIND, but keyed "device.icon.blinds-open" instead.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object BLIND2 : DeviceView(16, "device.icon.blinds-open", R.drawable.ic_device_electric_blinds, R.drawable.ic_device_electric_blinds_open, true)
