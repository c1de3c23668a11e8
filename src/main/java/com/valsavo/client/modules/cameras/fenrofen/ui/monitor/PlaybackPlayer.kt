/*
 * Starts the model's playback from the held time, which may be null; the Unit argument is not
 * read.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import java.time.LocalDateTime

class PlaybackPlayer(
    private val model: FenrofenMonitorViewModel,
    private val localDateTime: LocalDateTime?
) {

    suspend operator fun invoke(playPlayback: Unit) {
        model.playPlayback(localDateTime)
    }
}
