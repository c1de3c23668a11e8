/*
 * Stores each emitted flag in the activity's isPlaybackAvailable field and touches no views.
 */
package com.valsavo.client.ui.camera.yoosee.monitor

import kotlinx.coroutines.flow.FlowCollector

internal class PlaybackAvailableCollector(private val activity: BaseYooseeActivity) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.isPlaybackAvailable = value
    }

}
