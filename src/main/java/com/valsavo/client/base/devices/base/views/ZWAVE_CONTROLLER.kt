/*
 * DeviceView singleton with code 21, key "zwave_controller" and the two controller drawables.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object ZWAVE_CONTROLLER : DeviceView(

    21,
    "zwave_controller",
    R.drawable.ic_device_wifi_control_zwave_controller_inactive,
    R.drawable.ic_device_wifi_control_zwave_controller,
    true

)
