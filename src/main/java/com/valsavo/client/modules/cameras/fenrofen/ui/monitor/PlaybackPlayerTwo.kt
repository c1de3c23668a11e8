/*
 * Starts the model's playback from a held time that cannot be null; the Unit argument is not read.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import java.time.LocalDateTime

class PlaybackPlayerTwo(
    private val model: FenrofenMonitorViewModel,
    private val localDateTime: LocalDateTime
) {

    suspend operator fun invoke(playPlayback: Unit) {
        model.playPlayback(localDateTime)
    }
}
