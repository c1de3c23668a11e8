/*
 * Collects the flow through `collectFlowBlock`, restarting collection each time the fragment's
 * lifecycle reaches the given state.
 */
package com.valsavo.client.modules.devices.control.roller

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend inline fun RollerControlFragment.collectFlowWhenStarted(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<Any?>
) = fragment.repeatOnLifecycle(state) {
    // `this@collectFlowWhenStarted` is the `RollerControlFragment` receiver, not the lifecycle
    // coroutine scope.
    flow.collectFlowBlock(this@collectFlowWhenStarted)
}
