/*
 * Value 50 view with the sun script icons, offered by Scenario.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object SUN : DeviceView(50, "sun", R.drawable.ic_script_sun_inactive, R.drawable.ic_script_sun, true)
