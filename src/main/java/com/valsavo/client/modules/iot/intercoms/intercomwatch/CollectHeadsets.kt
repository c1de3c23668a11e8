/*
 * Collects a headset flow in the calling coroutine scope and hands every emitted value to a new
 * HeadsetRouter for audio routing.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import com.valsavo.client.utils.audio.HEADSET
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectHeadsets(
    flow: Flow<HEADSET>,
    activity: IntercomWatchActivity
) {
    // Suspends until the flow completes or this scope is cancelled.
    flow.collect(HeadsetRouter(this, activity))
}
