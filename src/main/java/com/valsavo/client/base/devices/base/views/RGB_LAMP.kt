/*
 * Value 30 view drawn as an LED lamp, the default for WifiLamp and RGBLamp.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object RGB_LAMP : DeviceView(30, "rgb_lamp", R.drawable.ic_device_wifi_lighting_lamp_led_inactive, R.drawable.ic_device_wifi_lighting_lamp_led, true)
