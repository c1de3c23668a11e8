/*
 * Value 0 view drawn as an E27 lamp; Dimmer, WifiLightBand and table lamps default to it.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object LIGHT_SWITCH : DeviceView(0, "light_switch", R.drawable.ic_device_wifi_lighting_lamp_e27_inactive, R.drawable.ic_device_wifi_lighting_lamp_e27, true)
