/*
 * DeviceView singleton "crane" (29) uses the ballvalve drawables, not BALL_VALVE's electric-drive
 * ones.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object CRANE : DeviceView(29, "crane", R.drawable.ic_device_radio_security_ballvalve_inactive, R.drawable.ic_device_radio_security_ballvalve, true)
