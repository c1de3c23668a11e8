/*
 * Value 1591 view with the multi LED bulb icons, inactive then active.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object MULTI_LED_BULBS : DeviceView(1591, "multi_led_bulbs", R.drawable.ic_lamp_multi_led_bulbs_inactive, R.drawable.ic_lamp_multi_led_bulbs, true)
