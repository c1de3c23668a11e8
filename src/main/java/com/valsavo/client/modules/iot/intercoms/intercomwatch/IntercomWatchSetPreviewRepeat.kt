/*
 * Reapplies the portrait layout each time the activity reaches minActiveState, which is STARTED by
 * default.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

fun IntercomWatchActivity.setPreviewRepeats(
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED
) {
    this.lifecycleScope.launch {
        // The block reruns on every return to that state, for example after each stop and restart.
        lifecycle.repeatOnLifecycle(minActiveState) {
            applyPortraitLayout()
        }
    }
}
