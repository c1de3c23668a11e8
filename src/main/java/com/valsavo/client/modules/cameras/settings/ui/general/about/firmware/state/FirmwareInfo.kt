/*
 * Closed set of firmware-info states, so a `when` over it must handle all four cases.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about.firmware.state

import androidx.annotation.StringRes

sealed class FirmwareInfo {
    object Loading : FirmwareInfo()
    data class FirmwareVersion(val version: String) : FirmwareInfo()
    /**
     * Holds a string resource id, not display text.
     */
    data class Error(@StringRes val message: Int) : FirmwareInfo()
    data class UpdateAvailable(val oldVersion : String) : FirmwareInfo()
}
