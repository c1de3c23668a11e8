/*
 * Value 61 view, the default for MeterWater and MeterWaterLocal, with water meter icons.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object WATER_METER : DeviceView(61, "water_meter", R.drawable.ic_device_counter_water_meter_inactive, R.drawable.ic_device_counter_water_meter, true)
