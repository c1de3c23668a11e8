/*
 * Feeds a Boolean loading flow to a VoiceTalkLoadingCollector, which changes the mic layout's
 * opacity, while the lifecycle is at least lifecycleState.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend inline fun Fragment.collectVoiceTalkLoading(
    lifecycleState: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: ControlFragment,
) {
    // Each re-entry into the state reruns this block, so a fresh collector is built and the flow
    // is collected anew.
    repeatOnLifecycle(lifecycleState) {
        flow.collect(VoiceTalkLoadingCollector(fragment, this))
    }
}
