package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

/**
 * Shares "wall_switch_1" with WALL_SWITCH_1, which has the lower value and is found first by
 * fromString; this one is reached by value 38 or by the button switch types.
 */
object SingleBtnSwitch : DeviceView(38, "wall_switch_1", R.drawable.ic_device_radio_control_wall_switch_1_inactive, R.drawable.ic_device_radio_control_wall_switch_1, true)
