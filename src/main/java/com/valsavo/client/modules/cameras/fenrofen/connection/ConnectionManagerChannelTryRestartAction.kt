/*
 * Handles a failed event. If the connection manager reports it is not connected, this queues a
 * "Connected" event that runs connectedAction. After one second it retries the stream restart,
 * using the last state from the video state repository.
 */
package com.valsavo.client.modules.cameras.fenrofen.connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun connectionManagerChannelTryRestartAction(
    scope: CoroutineScope,
    event: Pair<suspend CoroutineScope.() -> Any?, String>,
) {
    if (ConnectionManager.isUnConnected()) {
        Timber.tag("Fenrofen").d("event ${event.second} onFailure isUnConnected")
        ConnectionManagerChannel.postEvent("Connected") {
            connectedAction(this)
        }
    }
    delay(1000)
    val lastState = ConnectionManagerChannel.getVideoStateRepository().state
    Timber.tag("Fenrofen")
        .d("event ${event.second} onFailure isUnConnected lastState $lastState")
    ConnectionManagerChannel.tryRestartPotok(lastState)
}
