/*
 * DeviceView singleton "away" with outside-house drawables, the inactive one passed first.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object AWAY : DeviceView(45, "away", R.drawable.ic_script_man_outside_house_inactive,  R.drawable.ic_script_man_outside_house, true)
