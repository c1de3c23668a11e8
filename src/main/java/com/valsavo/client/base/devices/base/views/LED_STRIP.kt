/*
 * Value 1590 view with the LED strip icons, offered by WifiLightBand.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object LED_STRIP : DeviceView(1590, "led_strip", R.drawable.ic_lamp_led_strip_inactive, R.drawable.ic_lamp_led_strip, true)
