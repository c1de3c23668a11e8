package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

/**
 * Same as SingleBtnSwitch with "wall_switch_2".
 */
object DoubleBtnSwitch : DeviceView(39, "wall_switch_2", R.drawable.ic_device_radio_control_wall_switch_2_inactive, R.drawable.ic_device_radio_control_wall_switch_2, true)
