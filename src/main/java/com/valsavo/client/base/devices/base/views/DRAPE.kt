/*
 * DeviceView "drape" (15) with the open drape drawable second; DRAPE2 and DRAPE3 reuse both
 * drawables.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object DRAPE : DeviceView(15, "drape", R.drawable.ic_device_electric_drape, R.drawable.ic_device_electric_drape_open, true)
