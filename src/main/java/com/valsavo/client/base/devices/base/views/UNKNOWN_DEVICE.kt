package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

/**
 * The fallback view of a device whose type has no other view.
 */
object UNKNOWN_DEVICE : DeviceView(20, "unknown_device", R.drawable.ic_sign_help_inactive, R.drawable.ic_sign_help, true)
