/*
 * Turns a network state into the presenter's ready flag, showing the connection-lost timeout error
 * when the result is not ready.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import com.valsavo.client.utils.alsoWhenFalse
import com.valsavo.client.utils.connection.NetworkStatusTracker

internal suspend fun INewCamPresenter.handleNetworkState(state: NetworkStatusTracker.NetworkState) {
    // An available network means ready and an unavailable one means not ready; any other state
    // asks the tracker to check for an active connection.
    ready = when (state) {
        is NetworkStatusTracker.NetworkState.NetworkAvailableState -> {
            true
        }

        is NetworkStatusTracker.NetworkState.NetworkUnavailableState -> {
            view?.showErrorTimeOutConnection(connectionLost, true)
            false
        }

        else -> {
            // alsoWhenFalse shows the error only when the check fails, and its result becomes
            // ready.
            networkTracker
                .checkActiveConnection()
                .alsoWhenFalse {
                    view?.showErrorTimeOutConnection(connectionLost, true)
                }
        }
    }
}
