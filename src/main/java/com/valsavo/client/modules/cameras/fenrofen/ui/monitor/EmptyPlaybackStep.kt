/*
 * A playback step that takes Unit and does nothing.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

class EmptyPlaybackStep {
    suspend operator fun invoke(playPlayback: Unit) {
        // do nothing
    }
}
