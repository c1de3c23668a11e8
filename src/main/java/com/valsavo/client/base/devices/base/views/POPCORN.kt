/*
 * Value 47 view with the popcorn script icons, offered by Scenario.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object POPCORN : DeviceView(47, "popcorn", R.drawable.ic_script_popcorn_inactive, R.drawable.ic_script_popcorn, true)
