/*
 * Closed set of firmware-update states: loading, progress, error and completion.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about.firmware.state

import androidx.annotation.StringRes

sealed class FirmwareUpdate {
    object Loading : FirmwareUpdate()
    /**
     * Percent is nullable, so consumers must handle a missing value.
     */
    data class Process(val percent: Int?) : FirmwareUpdate()
    data class Error(@StringRes val message: Int) : FirmwareUpdate()
    object Completed : FirmwareUpdate()
}
