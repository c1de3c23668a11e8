/*
 * Copies each emitted playing flag into the activity, then refreshes the player state so the
 * screen follows it.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class PlayingStateCollector(
    private val scope: CoroutineScope,
    private val activity: BaseYooseeActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.playing = value
        activity.updatePlayerState()
    }
}
