/*
 * Value 46 view with the love script icons, offered by WifiHub and Scenario.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object HEART : DeviceView(46, "heart", R.drawable.ic_script_love_inactive, R.drawable.ic_script_love, true)
