/*
 * Singleton one-channel relay mode for barrier behaviour, returned when the low two switch-mode
 * bits are 0b011.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.strings.R

internal data object BarrierMode : OneChannelRelayMode() {

    override val modeNameRes: Int = R.string.mode_barrier

    override val modeDescriptionRes: Int = R.string.mode_barrier_description
}
