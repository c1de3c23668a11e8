/*
 * Value 62 view, the default for MeterHeat and a choice for other meters.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object HEAT_METER : DeviceView(62, "heat_meter", R.drawable.ic_device_counter_heat_meter_inactive, R.drawable.ic_device_counter_heat_meter, true)
