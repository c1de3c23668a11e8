/*
 * Mode that carries an on/off flag, so two instances are equal exactly when isEnabled matches. It
 * shows the mode_inverse_switch name with the empty_string description.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import androidx.annotation.StringRes
import com.valsavo.client.strings.R

data class InvertedSwitchMode(val isEnabled: Boolean) : DeviceMode {

    @StringRes
    override val modeNameRes: Int = R.string.mode_inverse_switch

    @StringRes
    override val modeDescriptionRes: Int = R.string.empty_string
}
