package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

/**
 * Id 21, with separate inactive and active controller drawables.
 */
object ZWAVE_CONTROLLER : DeviceView(

    id = 21,
    moduleIconId = "zwave_controller",
    iconInactive = R.drawable.ic_device_wifi_control_zwave_controller_inactive,
    iconActive = R.drawable.ic_device_wifi_control_zwave_controller,
    hasCharger = true

)
