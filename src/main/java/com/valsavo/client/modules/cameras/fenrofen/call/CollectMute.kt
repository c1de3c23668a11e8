/*
 * Applies every mute flag from the flow to the voice button, suspending until the flow completes.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.collectMute(
    flow: Flow<Boolean>,
    owner: DoorbellCallActivity
) {
    return flow.collect(MuteCollector(this, owner))
}
