/*
 * Callback pair for starting playback at a given date-time and stopping it.
 */
package com.valsavo.client.modules.cameras.new_control.records.interfaces

import java.time.LocalDateTime

interface OnStartPlaybackListener {
    fun onStartPlayback(localDateTime: LocalDateTime)
    fun onStopPlayback()
}
