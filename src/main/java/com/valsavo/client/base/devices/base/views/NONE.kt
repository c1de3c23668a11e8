package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

/**
 * Transparent colour as both icons, so nothing is drawn; not offered for devices.
 */
object NONE : DeviceView(18, "none", android.R.color.transparent, android.R.color.transparent, false)
