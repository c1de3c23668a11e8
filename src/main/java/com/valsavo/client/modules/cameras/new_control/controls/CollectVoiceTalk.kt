package com.valsavo.client.modules.cameras.new_control.controls

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

private suspend inline fun Fragment.collectVoiceTalk(
    lifecycleState: Lifecycle.State,
    flow: Flow<UiSettingState<*>>,
    fragment: ControlFragment,
) {
    // Collection restarts with a new VoiceTalkCollector each time lifecycleState is reached and is
    // cancelled when it is left.
    repeatOnLifecycle(lifecycleState) {
        flow.collect(VoiceTalkCollector(fragment, this))
    }
}
