/*
 * DeviceView singleton keyed "wifi_hub_v1"; WIFI_HUB1 shares its code 59 and drawables.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object WIFI_HUB : DeviceView(

    59,
    "wifi_hub_v1",
    R.drawable.ic_wifi_hub_inactive,
    R.drawable.ic_wifi_hub,
    true

)
