/*
 * Singleton power source mode supplying the direct current option's name and description string
 * resources.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.strings.R

internal data object DirectCurrentMode : PowerSourceMode() {

    override val modeNameRes: Int = R.string.dc_current

    override val modeDescriptionRes: Int = R.string.empty_string
}
