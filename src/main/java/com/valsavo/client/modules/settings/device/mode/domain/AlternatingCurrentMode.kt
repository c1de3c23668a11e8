/*
 * Provides the name and description string resources for the alternating current power source
 * option.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.strings.R

internal data object AlternatingCurrentMode : PowerSourceMode() {

    override val modeNameRes: Int = R.string.ac_current

    override val modeDescriptionRes: Int = R.string.empty_string
}
