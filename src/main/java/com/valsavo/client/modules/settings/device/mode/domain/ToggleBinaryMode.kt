/*
 * Toggle mode among the simple binary switch modes, giving its label as a string resource id.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.strings.R

data object ToggleBinaryMode : SimpleBinarySwitchMode() {
    override val modeNameRes: Int = R.string.mode_toggle
    override val modeDescriptionRes: Int = R.string.empty_string
}
