/*
 * Starts playback at the given date and time through the view model.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import java.time.LocalDateTime

suspend fun startPlaybackAt(model: FenrofenMonitorViewModel, videoDateTime: LocalDateTime) {
    model.startPlayback(videoDateTime)
}
