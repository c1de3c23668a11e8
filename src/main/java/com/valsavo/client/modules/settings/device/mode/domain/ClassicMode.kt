/*
 * Singleton one-channel relay mode for classic switching; also the result when a device's state
 * holds no switch-mode value.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.strings.R

internal data object ClassicMode : OneChannelRelayMode() {

    override val modeNameRes: Int = R.string.mode_classic_switch

    override val modeDescriptionRes: Int = R.string.mode_classic_switch_description
}
