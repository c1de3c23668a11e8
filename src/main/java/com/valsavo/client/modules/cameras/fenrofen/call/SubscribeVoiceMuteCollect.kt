/*
 * Passes each voice mute setting state to a VoiceMuteCollector for the call activity, suspending
 * until collection ends.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend inline fun CoroutineScope.collectVoiceMute(
    flow: Flow<UiSettingState<Boolean>>,
    activity: DoorbellCallActivity
) =
    flow.collect(VoiceMuteCollector(this, activity))
