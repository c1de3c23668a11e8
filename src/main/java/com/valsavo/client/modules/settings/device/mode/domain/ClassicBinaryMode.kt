/*
 * Singleton simple binary switch mode exposing the classic switch name and description string
 * resources.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.strings.R

internal data object ClassicBinaryMode : SimpleBinarySwitchMode() {

    override val modeNameRes: Int = R.string.mode_classic_switch

    override val modeDescriptionRes: Int = R.string.empty_string

}
