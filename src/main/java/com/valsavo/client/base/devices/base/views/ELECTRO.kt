/*
 * Declares the for-devices electro view, code 1582, with separate inactive and active icons.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object ELECTRO : DeviceView(
    1582,
    strPresent = "electro",
    resNoActive = R.drawable.ic_any_electro_inactive,
    resActive = R.drawable.ic_any_electro,
    isForDevices = true,
)
