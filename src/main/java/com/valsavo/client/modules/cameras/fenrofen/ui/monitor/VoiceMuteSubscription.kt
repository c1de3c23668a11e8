/*
 * Keeps the sound icon in step with the mute setting state flow while the activity is at least in
 * the given lifecycle state.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

suspend fun subscribeVoiceMute(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<UiSettingState<*>>,
    tablet: FenrofenMonitorActivityTablet
) = activity.repeatOnLifecycle(state) {
    flow.collect(VoiceMuteStateCollector(this, tablet))
}
