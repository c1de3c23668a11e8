/*
 * Singleton simple binary switch mode exposing the button mode's name and description string
 * resources.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.strings.R

internal data object ButtonBinaryMode : SimpleBinarySwitchMode() {

    override val modeNameRes: Int = R.string.mode_button

    override val modeDescriptionRes: Int = R.string.empty_string

}
