/*
 * Passes each mute-loading flag to a VoiceMuteLoadingCollector for the call activity until
 * collection ends.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend inline fun CoroutineScope.collectVoiceMuteLoading(
    flow: Flow<Boolean>,
    activity: DoorbellCallActivity
) =
    flow.collect(VoiceMuteLoadingCollector(this, activity))
