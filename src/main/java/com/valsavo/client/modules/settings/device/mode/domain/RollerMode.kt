/*
 * Singleton two-channel relay mode, returned when the relay's advanced value is 2. It shows the
 * mode_roller name and an empty_string description.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import androidx.annotation.StringRes
import com.valsavo.client.strings.R

data object RollerMode : TwoChannelRelayMode() {

    @StringRes
    override val modeNameRes: Int = R.string.mode_roller

    @StringRes
    override val modeDescriptionRes: Int = R.string.empty_string
}
