/*
 * Logs each gesture detector mode change at info level through Timber; it keeps no state.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import com.valsavo.client.ui.custom.gestures.CustomGestureDetectorWithMode
import timber.log.Timber

internal object LogModeAction : (CustomGestureDetectorWithMode.Mode) -> Unit {
    override fun invoke(mode: CustomGestureDetectorWithMode.Mode) {
        Timber.i("curMode change - $mode")
    }
}
