/*
 * Duplicates WIFI_HUB's code 59 and both drawables under the "wifi_hub" key.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object WIFI_HUB1 : DeviceView(

    59,
    "wifi_hub",
    R.drawable.ic_wifi_hub_inactive,
    R.drawable.ic_wifi_hub,
    true

)
