/*
 * DeviceView singleton "double_switch" (40) with double-switch drawables, inactive one first.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object DOUBLE_SWITCH : DeviceView(
    40,
    "double_switch",
    R.drawable.ic_device_double_switch_inactive,
    R.drawable.ic_device_double_switch,
    true
)
