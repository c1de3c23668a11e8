package com.valsavo.client.modules.cameras.new_control.controls

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun ControlFragment.subscribeMute(
    lifecycleOwner: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Any?>,
    fragment: ControlFragment,
) {
    // Cancelled when the lifecycle falls below minActiveState, so mute views update only while it
    // is at least that state.
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        flow.collect(MuteCollector(this, fragment))
    }
}
