/*
 * Collects network status changes from NetworkStatusTracker and passes them on as booleans to the
 * view model's connectState, so the call screen sees only available or unavailable.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import com.valsavo.client.utils.connection.NetworkStatusTracker
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class NetworkStateCollector(
    private val viewModel: DoorbellCallViewModel
) : FlowCollector<NetworkStatusTracker.NetworkState> {

    override suspend fun emit(value: NetworkStatusTracker.NetworkState) {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel networkStatusTracker $value")
        // Unavailable sends false and available sends true; any other NetworkState subtype is
        // logged and sends nothing.
        if (value is NetworkStatusTracker.NetworkState.NetworkUnavailableState) {
            viewModel.connectState.send(false)
        } else if (value is NetworkStatusTracker.NetworkState.NetworkAvailableState) {
            viewModel.connectState.send(true)
        }
    }
}
