/*
 * Drives a WebSocketCloudClient from network state values. On loss or unavailability it sets the
 * client's reconnecting flag, disconnects, and starts a 10 s timer that marks every known device
 * cloud-offline. On availability it cancels that timer and reconnects only if the flag is set. The
 * client's stateJob field is the shared handle that links these two branches. Other states are
 * ignored.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class NetworkStateCollector(
    private val client: WebSocketCloudClient
) : FlowCollector<NetworkStatusTracker.NetworkState> {
    override suspend fun emit(value: NetworkStatusTracker.NetworkState) {
        onNetworkStateChanged(value)
    }

    private fun onNetworkStateChanged(newState: NetworkStatusTracker.NetworkState) {
        when (newState) {
            NetworkStatusTracker.NetworkState.NetworkAvailableState -> {
                // If the network returns within the 10 s window, cancelling here means devices are
                // never marked offline.
                client.stateJob?.cancel()
                client.stateJob = null
                applicationScope.launch {
                    // The flag is cleared only after reconnect returns, so an exception from
                    // reconnect leaves it set for the next availability event.
                    if (client.reconnecting) {
                        client.reconnect("Network available")
                        client.reconnecting = false
                    }
                }
            }

            NetworkStatusTracker.NetworkState.NetworkLostState,
            NetworkStatusTracker.NetworkState.NetworkUnavailableState -> {
                client.reconnecting = true
                client.disconnect("Network lost")
                client.stateJob?.cancel()
                // The previous timer was cancelled just above, so at most one offline timer is
                // stored in stateJob.
                client.stateJob = applicationScope.launch {
                    delay(10_000L)
                    // Mark all devices connected to cloud as offline
                    client.devices.values.toList().forEach { device ->
                        client.setCloudOnline(device.naturalId, false)
                    }
                }
            }

            else -> {}
        }
    }
}
