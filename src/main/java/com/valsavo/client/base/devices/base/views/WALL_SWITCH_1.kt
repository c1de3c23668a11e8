/*
 * Value 32 view, default for WallSwitch1; its key "wall_switch_1" is shared with SingleBtnSwitch.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object WALL_SWITCH_1 : DeviceView(32, "wall_switch_1", R.drawable.ic_device_radio_control_wall_switch_1_inactive, R.drawable.ic_device_radio_control_wall_switch_1, true)
