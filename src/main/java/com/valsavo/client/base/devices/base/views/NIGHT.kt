/*
 * Value 43 view with the moon script icons, offered by Scenario.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object NIGHT : DeviceView(43, "night", R.drawable.ic_script_moon_inactive, R.drawable.ic_script_moon, true)
