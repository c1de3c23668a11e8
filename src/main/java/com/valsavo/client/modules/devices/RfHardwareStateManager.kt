/*
 * Queues RF state updates and hands them, in order, to the injected updater on the IO dispatcher.
 * startListen closes any earlier channel and launches a collector in the application scope.
 * sendState reaches it only after that collector starts, since the channel field is set in
 * onStart; updates sent earlier are dropped.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.Di
import com.valsavo.client.base.devices.update.StateUpdate
import com.valsavo.client.base.devices.update.Updater
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.inject
import timber.log.Timber

class RfHardwareStateManager {

    private val updater: Updater by Di.inject()

    private var channel: Channel<StateUpdate>? = null

    private suspend fun applyUpdate(state: StateUpdate) {
        updater.updateRf(state)
    }

    fun sendState(state: StateUpdate) {
        try {
            // With no active channel this returns without sending; the channel is unlimited, so
            // trySend fails only once it is closed.
            channel?.trySend(state)?.isSuccess ?: return
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    suspend fun startListen() {
        channel?.close()
        val currentChannel = Channel<StateUpdate>(Channel.UNLIMITED)

        currentChannel
            .receiveAsFlow()
            .onStart { channel = currentChannel }
            .onCompletion {
                currentChannel.close()
                // Clear the field only if a newer startListen has not already replaced it with its
                // own channel.
                if (channel === currentChannel) {
                    channel = null
                }
            }
            // Failures of a single update are swallowed so the listener keeps running
            .onEach { update -> runCatching { applyUpdate(update) } }
            .flowOn(dispatcherIO)
            .launchIn(applicationScope)
    }
}
