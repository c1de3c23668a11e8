/*
 * Same number and drawables as BLIND, but keyed "blinds" instead.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object BLIND3 : DeviceView(16, "blinds", R.drawable.ic_device_electric_blinds, R.drawable.ic_device_electric_blinds_open, true)
