package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

/**
 * Same id 59 as WIFI_HUB, but keyed by moduleIconId "wifi_hub".
 */
object WIFI_HUB1 : DeviceView(

    id = 59,
    moduleIconId = "wifi_hub",
    iconInactive = R.drawable.ic_wifi_hub_inactive,
    iconActive = R.drawable.ic_wifi_hub,
    hasCharger = true

)
