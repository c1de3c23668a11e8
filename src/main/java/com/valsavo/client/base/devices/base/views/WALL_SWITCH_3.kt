/*
 * Value 34 view, the default for Rf868WallSwitch3k and Rf868RollerPanel, three-button switch
 * icons.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object WALL_SWITCH_3 : DeviceView(34, "wall_switch_3", R.drawable.ic_device_radio_control_wall_switch_3_inactive, R.drawable.ic_device_radio_control_wall_switch_3, true)
