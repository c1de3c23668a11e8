/*
 * A FlowCollector that turns each network state into a Boolean on the model's connectChannel: true
 * when the network is available and false when it is not. Because it is a collector, it can be
 * passed straight to collect.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.utils.connection.NetworkStatusTracker
import kotlinx.coroutines.flow.FlowCollector

class NetworkStatusCollector(
    private val model: FenrofenMonitorViewModel
) : FlowCollector<NetworkStatusTracker.NetworkState> {

    override suspend fun emit(value: NetworkStatusTracker.NetworkState) {
        emitNetworkStatus(value)
    }

    private suspend fun emitNetworkStatus(state: NetworkStatusTracker.NetworkState) {
        when {
            state is NetworkStatusTracker.NetworkState.NetworkAvailableState -> {
                model.connectChannel.send(true)
            }
            state is NetworkStatusTracker.NetworkState.NetworkUnavailableState -> {
                model.connectChannel.send(false)
            }
            else -> {
                // Any other state does not decide connectivity by its type, so the tracker is
                // asked for the active connection and its answer is sent.
                model.connectChannel.send(model.networkStatusTracker.checkActiveConnection())
            }
        }
    }
}
