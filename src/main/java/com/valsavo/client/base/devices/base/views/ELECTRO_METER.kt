/*
 * Declares the for-devices electro_meter view, code 60, with inactive and active counter icons.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object ELECTRO_METER : DeviceView(
    60, 
    "electro_meter",
    R.drawable.ic_device_counter_electro_meter_inactive,
    R.drawable.ic_device_counter_electro_meter, 
    true
)
