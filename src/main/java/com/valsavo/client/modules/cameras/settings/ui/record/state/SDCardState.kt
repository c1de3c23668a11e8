/*
 * Sealed SD card states; Error carries a string resource id, Success total and free capacity,
 * Formatting nullable progress.
 */
package com.valsavo.client.modules.cameras.settings.ui.record.state

import androidx.annotation.StringRes

sealed class SDCardState {
    object Loading : SDCardState()
    class Error(@StringRes val message: Int) : SDCardState()
    class Success(val totalCapacity: Double, val freeCapacity: Double) : SDCardState()
    class Formatting(val progress: Int?) : SDCardState()
}
