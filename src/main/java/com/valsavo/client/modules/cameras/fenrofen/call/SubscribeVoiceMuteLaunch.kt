/*
 * Ties collection of the voice mute setting to the activity lifecycle.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

internal suspend inline fun AppCompatActivity.launchVoiceMute(
    minActiveState: Lifecycle.State,
    flow: Flow<UiSettingState<Boolean>>,
    activity: DoorbellCallActivity
) {
    // A fresh collection starts each time the lifecycle reaches minActiveState and is cancelled
    // when the lifecycle falls below it.
    repeatOnLifecycle(minActiveState) { collectVoiceMute(flow, activity) }
}
