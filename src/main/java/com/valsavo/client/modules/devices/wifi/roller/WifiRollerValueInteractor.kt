/*
 * Connects a Wi-Fi roller relay, looked up by its natural id in DeviceManager, to the
 * RollerValueInteractor contract. Commands (up, down, pause, setValue) go straight out through
 * RequestManager as field writes. Each observable (position, online flag, three button states) is
 * a callbackFlow: it emits the device's current state, then re-reads the device from DeviceManager
 * whenever a text message passes that flow's filter. Raw positions are shown as percentages in
 * steps of 10 through toPercent, and setValue scales percentages back the other way.
 */
package com.valsavo.client.modules.devices.wifi.roller

import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.modules.devices.interactor.RollerValueInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlin.math.roundToInt

class WifiRollerValueInteractor(private val deviceId: String) : RollerValueInteractor {

    /**
     * The running check comes first, so while isPowerRelay1 is set the button reads ACTIVE even at
     * 0%. Otherwise it is DISABLED once the rounded position reaches MIN_VALUE, else ENABLED.
     */
    private fun getDownButtonState(device: WifiRele): RollerValueInteractor.Companion.ButtonState {
        return when {
            device.isPowerRelay1 -> RollerValueInteractor.Companion.ButtonState.ACTIVE
            toPercent(device.rollerPos) <= MIN_VALUE -> RollerValueInteractor.Companion.ButtonState.DISABLED
            else -> RollerValueInteractor.Companion.ButtonState.ENABLED
        }
    }

    /**
     * ENABLED while either relay flag is set, DISABLED when both are clear.
     */
    private fun getPauseButtonState(device: WifiRele): RollerValueInteractor.Companion.ButtonState {
        return when {
            device.isPowerRelay1 || device.isPowerRelay -> RollerValueInteractor.Companion.ButtonState.ENABLED
            else -> RollerValueInteractor.Companion.ButtonState.DISABLED
        }
    }

    /**
     * Mirrors getDownButtonState, using isPowerRelay for ACTIVE and MAX_VALUE for DISABLED.
     */
    private fun getUpButtonState(device: WifiRele): RollerValueInteractor.Companion.ButtonState {
        return when {
            device.isPowerRelay -> RollerValueInteractor.Companion.ButtonState.ACTIVE
            toPercent(device.rollerPos) >= MAX_VALUE -> RollerValueInteractor.Companion.ButtonState.DISABLED
            else -> RollerValueInteractor.Companion.ButtonState.ENABLED
        }
    }

    // Converts the raw roller position to a percentage rounded to steps of 10
    private fun toPercent(pos: Int): Int {
        // Rounds to the nearest thousand, then scales: 4600 gives 4.6, then 5, then 50; 9999 gives
        // 100; 400 gives 0. Anything from 10500 upward, or any negative value below -500, falls
        // outside 0..100 and is clamped by the next two lines.
        var value = ((pos / 1000.0).roundToInt() * 10)
        if (value < MIN_VALUE) value = MIN_VALUE
        if (value > MAX_VALUE) value = MAX_VALUE
        return value
    }

    private fun onDownMessage(scope: ProducerScope<RollerValueInteractor.Companion.ButtonState>, id: String, fields: Map<String, Any?>) {
        // Skips a message only when it comes from another device and also carries a relay field.
        // Any other message, including one from another device without those fields, makes this
        // flow re-read the device.
        if (id != deviceId && (fields.containsKey("relay:on[0]") || fields.containsKey("relay:on[1]"))) return
        val device = DeviceManager.getDeviceByNaturalId(deviceId) as? WifiRele ?: return
        scope.trySend(getDownButtonState(device))
    }

    private fun onOnlineMessage(scope: ProducerScope<Boolean>, id: String, fields: Map<String, Any?>) {
        if (id != deviceId) return
        val device = DeviceManager.getDeviceByNaturalId(deviceId) as? WifiRele ?: return
        scope.trySend(device.isOnline)
        val online = fields["online"]
        // After the stored flag is sent, an explicit false in the message is sent as well. This
        // makes the last emitted value false even if the stored device still reads online.
        if (online != null && !(online as Boolean)) {
            scope.trySend(false)
        }
    }

    private fun onValueMessage(scope: ProducerScope<Int>, id: String, fields: Map<String, Any?>) {
        if (id != deviceId) return
        val device = DeviceManager.getDeviceByNaturalId(deviceId) as? WifiRele ?: return
        scope.trySend(toPercent(device.rollerPos))
    }

    private fun onUpMessage(scope: ProducerScope<RollerValueInteractor.Companion.ButtonState>, id: String, fields: Map<String, Any?>) {
        if (id != deviceId && (fields.containsKey("relay:on[0]") || fields.containsKey("relay:on[1]"))) return
        val device = DeviceManager.getDeviceByNaturalId(deviceId) as? WifiRele ?: return
        scope.trySend(getUpButtonState(device))
    }

    private fun onPauseMessage(scope: ProducerScope<RollerValueInteractor.Companion.ButtonState>, id: String, fields: Map<String, Any?>) {
        if (id != deviceId) return
        val device = DeviceManager.getDeviceByNaturalId(deviceId) as? WifiRele ?: return
        scope.trySend(getPauseButtonState(device))
    }

    override suspend fun down() {
        RequestManager.sendRequest(deviceId, "relay:on[1]", true)
    }

    override fun downButton(): Flow<RollerValueInteractor.Companion.ButtonState> = callbackFlow {
        val listener = ITextMessageListener { id, fields ->
            onDownMessage(this, id, fields)
        }

        // Subscribing before the initial send means a message arriving right after the current
        // state is read still reaches the flow.
        DeviceManager.subscribeTextMessage(listener)

        (DeviceManager.getDeviceByNaturalId(deviceId) as? WifiRele)?.let {
            trySend(getDownButtonState(it))
        }

        // Keeps the flow open until the collector cancels, then removes the listener so
        // DeviceManager stops calling it.
        awaitClose { DeviceManager.unsubscribeTextMessage(listener) }
    }

    override fun getOnline(): Flow<Boolean> = callbackFlow {
        val listener = ITextMessageListener { id, fields ->
            onOnlineMessage(this, id, fields)
        }

        DeviceManager.subscribeTextMessage(listener)

        (DeviceManager.getDeviceByNaturalId(deviceId) as? WifiRele)?.let {
            trySend(it.isOnline)
        }

        awaitClose { DeviceManager.unsubscribeTextMessage(listener) }
    }

    override fun getValue(): Flow<Int> = callbackFlow {
        val listener = ITextMessageListener { id, fields ->
            onValueMessage(this, id, fields)
        }

        DeviceManager.subscribeTextMessage(listener)

        (DeviceManager.getDeviceByNaturalId(deviceId) as? WifiRele)?.let {
            trySend(toPercent(it.rollerPos))
        }

        awaitClose { DeviceManager.unsubscribeTextMessage(listener) }
    }

    override suspend fun pause() {
        RequestManager.sendRequest(deviceId, "relay:on[0]", false)
        // Both relays are switched off in turn, relay 0 first, then relay 1. Each request is
        // awaited before the next is sent.
        RequestManager.sendRequest(deviceId, "relay:on[1]", false)
    }

    override fun pauseButton(): Flow<RollerValueInteractor.Companion.ButtonState> = callbackFlow {
        val listener = ITextMessageListener { id, fields ->
            onPauseMessage(this, id, fields)
        }

        DeviceManager.subscribeTextMessage(listener)

        (DeviceManager.getDeviceByNaturalId(deviceId) as? WifiRele)?.let {
            trySend(getPauseButtonState(it))
        }

        awaitClose { DeviceManager.unsubscribeTextMessage(listener) }
    }

    override suspend fun setValue(value: Int) {
        // Integer math scales a percentage to the raw range: 50 gives 499950 / 100 = 4999, and
        // toPercent maps 4999 back to 50.
        RequestManager.sendRequest(deviceId, "relay:roller:setPosit", value * 9999 / 100)
    }

    override suspend fun up() {
        RequestManager.sendRequest(deviceId, "relay:on[0]", true)
    }

    override fun upButton(): Flow<RollerValueInteractor.Companion.ButtonState> = callbackFlow {
        val listener = ITextMessageListener { id, fields ->
            onUpMessage(this, id, fields)
        }

        DeviceManager.subscribeTextMessage(listener)

        (DeviceManager.getDeviceByNaturalId(deviceId) as? WifiRele)?.let {
            trySend(getUpButtonState(it))
        }

        awaitClose { DeviceManager.unsubscribeTextMessage(listener) }
    }

    /**
     * Bounds of the percentage range that toPercent clamps to and that the button checks compare
     * against.
     */
    private companion object {
        const val MIN_VALUE = 0
        const val MAX_VALUE = 100
    }
}
