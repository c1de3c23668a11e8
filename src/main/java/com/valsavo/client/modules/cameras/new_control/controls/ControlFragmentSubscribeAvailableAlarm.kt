package com.valsavo.client.modules.cameras.new_control.controls

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun ControlFragment.subscribeAvailableAlarm(
    lifecycleOwner: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: ControlFragment,
) {
    // Collection restarts whenever the lifecycle reaches minActiveState and is cancelled below it.
    // This call suspends until the lifecycle is destroyed.
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        fragment.collectAvailableAlarm(flow)
    }
}
