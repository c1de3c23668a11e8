/*
 * Value 63 view, the default for OrSenser, keyed "or_senser" as written.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object OR_SENSER : DeviceView(63, "or_senser", R.drawable.ic_or_sensor_inactive, R.drawable.ic_or_sensor, true)
