/*
 * Converts a convector's mode between a 0–3 value and the Wi‑Fi stick's rkMode field, exposes it
 * as a flow and sends changes to the device. getMode registers a text-message listener with
 * DeviceManager, emits the current mode once, then emits again for each change notice about the
 * same device. The listener is removed when collection stops. setMode checks the value against
 * availableModes, maps it, and launches the send on RequestManager's scope.
 */
package com.valsavo.client.modules.devices.wifi.convector.electolux.mode

import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.modules.devices.interactor.ConvectorModeInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import timber.log.Timber

class RkV2ModeInteractor : ConvectorModeInteractor {

    /**
     * A value outside 0..3 throws IllegalStateException through error(); both callers wrap the
     * call in runCatching and only log the failure.
     */
    private fun validateDeviceMode(deviceMode: Int): Int {
        return when (deviceMode) {
            0 -> STATE_1
            1 -> STATE_2
            2 -> STATE_3
            3 -> STATE_4
            else -> error("Неверное значние режима устройства")
        }
    }

    private fun validateAbstractMode(abstractMode: Int): Int {
        return when (abstractMode) {
            0 -> STATE_1
            1 -> STATE_2
            2 -> STATE_3
            3 -> STATE_4
            else -> error("Неверное абстрактное значние")
        }
    }

    /**
     * The list ignores naturalId; the flow emits this one fixed list and completes.
     */
    override fun availableModes(naturalId: String): Flow<List<Int>> {
        return flowOf(listOf(0, 1, 2, 3))
    }

    override fun getMode(naturalId: String): Flow<Int> = callbackFlow {
        val callback = object : ITextMessageListener {
            override fun onChange(changedId: String, currentState: Map<String, Any>) {
                // Notices for other devices, or state maps without the mode key, are ignored.
                if (changedId == naturalId && currentState.contains(
                        "rusKlimat:Mode"
                    )
                ) {
                    // Only rusklimat2 and rusklimat3 sticks count; for other devices or a null
                    // rkMode, this notice emits nothing. For example, rkMode 2 emits 2, while 5
                    // only logs a warning.
                    val rk = (DeviceManager.getDeviceByNaturalId(changedId) as? WifiStick)
                        ?.takeIf { it.stickType in listOf("rusklimat2", "rusklimat3") }
                    rk?.rkMode?.runCatching { validateDeviceMode(this) }?.fold(
                        onSuccess = {
                            trySend(it)
                        },
                        onFailure = { Timber.w(it) }
                    )
                }
            }
        }
        // The listener is registered before the current value is read, so a change arriving
        // between the two steps still reaches the flow.
        DeviceManager.subscribeTextMessage(callback)
        // Emit the current mode right away, or 0 when the device is not a supported stick
        (DeviceManager.getDeviceByNaturalId(naturalId) as? WifiStick)
            ?.takeIf { it.stickType in listOf("rusklimat2", "rusklimat3") }?.rkMode?.runCatching { validateDeviceMode(this) }?.fold(
                onSuccess = {
                    trySend(it)
                },
                onFailure = { Timber.w(it) }
            ) ?: trySend(0)
        // Keeps the flow open until the collector cancels, then unregisters the listener.
        awaitClose {
            DeviceManager.unsubscribeTextMessage(callback)
        }
    }

    override suspend fun setMode(naturalId: String, mode: Int) {
        // Only modes listed by availableModes (0, 1, 2, 3) go on; any other value returns silently,
        // without logging.
        if (mode !in availableModes(naturalId).first()) return
        mode.runCatching { validateAbstractMode(this) }.fold(
            onSuccess = {
                RequestManager.requestManagerScope.launch {
                    // setMode returns before this send runs, so the caller never sees a failure
                    // inside send.
                    RequestManager.send(
                        naturalId,
                        "rusKlimat:Mode",
                        it
                    )
                }
            },
            onFailure = { Timber.w(it) }
        )
    }

    private companion object {
        /**
         * Device and abstract modes share these values, so both mappings return any valid input
         * unchanged.
         */
        const val STATE_1 = 0
        const val STATE_2 = 1
        const val STATE_3 = 2
        const val STATE_4 = 3
    }
}
