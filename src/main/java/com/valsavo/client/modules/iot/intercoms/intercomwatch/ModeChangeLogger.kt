/*
 * Logs each gesture detector mode change at info level; invoking the object as a function forwards
 * to logModeChange.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import com.valsavo.client.ui.custom.gestures.CustomGestureDetectorWithMode

import timber.log.Timber

object ModeChangeLogger : (CustomGestureDetectorWithMode.Mode) -> Unit {
    override fun invoke(mode: CustomGestureDetectorWithMode.Mode) {
        logModeChange(mode = mode)
    }

    /**
     * The mode appears in the message through its string form.
     */
    fun logModeChange(mode: CustomGestureDetectorWithMode.Mode) {
        Timber.i("curMode change - $mode")
    }
}
