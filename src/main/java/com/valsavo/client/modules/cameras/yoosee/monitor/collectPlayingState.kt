/*
 * Collects the playing flag with a PlayingStateCollector, suspending until the flow ends or is
 * cancelled.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectPlayingState(
    stateFlow: Flow<Boolean>,
    activity: BaseYooseeActivity,
) = stateFlow.collect(PlayingStateCollector(this, activity))
