/*
 * Declares a for-devices view, code 60, matched exactly by the description device.heat.metr.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object ELECTRO_METER2 : DeviceView(
    60,
    "device.heat.metr",
    //use same icon
    R.drawable.ic_device_counter_electro_meter_inactive,
    R.drawable.ic_device_counter_electro_meter,
    true
)
