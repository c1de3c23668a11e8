/*
 * DeviceView "blind" (16); BLIND2 and BLIND3 reuse 16 and these drawables under other keys.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object BLIND : DeviceView(16, "blind", R.drawable.ic_device_electric_blinds, R.drawable.ic_device_electric_blinds_open, true)
