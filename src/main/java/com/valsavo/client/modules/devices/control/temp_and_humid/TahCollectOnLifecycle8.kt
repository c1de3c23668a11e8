/*
 * While the lifecycle is at least minActiveState, collects the flow and ignores each value,
 * restarting collection whenever that state is re-entered.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// region private helper functions
private suspend inline fun Fragment.tahCollectOnLifecycle8(
    minActiveState: Lifecycle.State,
    flow: Flow<*>,
) {
    this.repeatOnLifecycle(minActiveState) {
        flow.collect { }
    }
}
// endregion
