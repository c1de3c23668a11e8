/*
 * Guard view with value 51, offered by Scenario and every camera type.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object GUARD : DeviceView(51, "guard", R.drawable.ic_script_guard_inactive, R.drawable.ic_script_guard, true)
