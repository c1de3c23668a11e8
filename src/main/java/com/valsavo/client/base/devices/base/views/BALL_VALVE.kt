/*
 * DeviceView singleton "ball_valve" (1587) uses electric-drive drawables, while CRANE takes the
 * ballvalve ones.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object BALL_VALVE : DeviceView(1587, "ball_valve",
    R.drawable.ic_device_radio_security_electricdrive_inactive,
    R.drawable.ic_device_radio_security_electricdrive, true)
