/*
 * Singleton one-channel relay mode for button behaviour, chosen by the relay use case when the low
 * bits are 0b010.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.strings.R

internal data object ButtonMode : OneChannelRelayMode() {

    override val modeNameRes: Int = R.string.mode_button

    override val modeDescriptionRes: Int = R.string.button_mode_descr
}
