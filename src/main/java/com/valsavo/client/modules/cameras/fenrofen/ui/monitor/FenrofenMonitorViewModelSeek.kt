/*
 * Ends a seek by scheduling a deferred load, telling the playback listener it stopped, and storing
 * the seek position as epoch milliseconds.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.utils.toEpochMillis
import java.time.LocalDateTime

internal suspend fun FenrofenMonitorViewModel.finishSeek(videoDateTime: LocalDateTime) {
    scheduleDeferredLoad(300L)
    startHolder.onStartedPlaybackListener?.onStoped()
    startHolder.lastMillisec = videoDateTime.toEpochMillis()
}
