/*
 * Declares a callback that hands a changed color over as an RGBLampState.
 */
package com.valsavo.client.ui.custom.rgb

import com.valsavo.client.modules.devices.wifi.rgblamp.RGBLampState

interface OnColorChangeListener {
    fun onColorChanged(color: RGBLampState)
}
