/*
 * Collects a Boolean loading flow into a VoiceMuteLoadingCollector bound to a ControlFragment,
 * only while the lifecycle is at least lifecycleState.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend inline fun Fragment.collectVoiceMuteLoading(
    lifecycleState: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: ControlFragment,
) {
    // repeatOnLifecycle cancels collection when the lifecycle drops below the state and reruns
    // this block, with a new collector, when it returns.
    repeatOnLifecycle(lifecycleState) {
        flow.collect(VoiceMuteLoadingCollector(fragment, this))
    }
}
