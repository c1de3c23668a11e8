/*
 * DeviceView singleton "at_home"; unlike AWAY, it passes false as its last argument.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object AT_HOME : DeviceView(41, "at_home", R.drawable.ic_script_man_house_inactive,  R.drawable.ic_script_man_house, false)
