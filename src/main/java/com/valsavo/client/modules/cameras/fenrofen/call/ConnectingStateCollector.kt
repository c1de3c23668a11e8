/*
 * Translates connection state into view model calls, and acts on the connected case only while the
 * activity is resumed.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ConnectingStateCollector(
    private val scope: CoroutineScope,
    private val activity: DoorbellCallActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Timber.tag("[FenrofenCall]").d("DoorbellCallActivity isConnected $value")
        // A false value always disconnects, whatever the lifecycle state.
        if (!value) {
            activity.viewModel.disconnectSate()
        } else {
            // A true value that arrives before RESUMED is dropped, and this collector does not
            // retry it later.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                activity.viewModel.connectSate()
            }
        }
    }
}
