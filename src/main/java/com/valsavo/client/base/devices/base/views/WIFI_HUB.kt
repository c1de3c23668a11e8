package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

/**
 * Shares id 59 and icons with WIFI_HUB1; moduleIconId here is "wifi_hub_v1".
 */
object WIFI_HUB : DeviceView(

    id = 59,
    moduleIconId = "wifi_hub_v1",
    iconInactive = R.drawable.ic_wifi_hub_inactive,
    iconActive = R.drawable.ic_wifi_hub,
    hasCharger = true

)
