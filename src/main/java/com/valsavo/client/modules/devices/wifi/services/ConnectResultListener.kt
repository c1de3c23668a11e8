/*
 * Turns one websocket connection attempt into a result for a suspended coroutine. When the socket
 * connects, it sends user and house subscription messages and resumes normally. On either error
 * callback it resumes with an exception. In every case it detaches itself first, so it handles a
 * single outcome.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketException
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.devices.wifi.services.base.EmptyWebsocketListener
import com.valsavo.client.modules.devices.wifi.services.base.WsJsonRpcMessages
import com.valsavo.client.repositories.user.UserSettingsRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ConnectResultListener(
    private val house: House,
    private val continuation: Continuation<Unit>
) : EmptyWebsocketListener() {

    override fun onConnected(websocket: WebSocket?, headers: MutableMap<String, MutableList<String>>?) {
        // The user subscription goes out before the house subscription. If the socket is null,
        // both sends are skipped, but the coroutine still resumes with success.
        websocket?.sendText(WsJsonRpcMessages.subscribe_user(UserSettingsRepository.userId))
        websocket?.sendText(WsJsonRpcMessages.subscribe_house(house.houseIdV5))
        // Removing the listener before resuming stops later callbacks from resuming the same
        // continuation again, which Kotlin rejects with IllegalStateException.
        websocket?.removeListener(this)
        continuation.resume(Unit)
    }

    override fun onError(websocket: WebSocket?, cause: WebSocketException?) {
        websocket?.removeListener(this)
        // A null cause is replaced with an IllegalStateException, so the waiting coroutine always
        // fails instead of staying suspended.
        continuation.resumeWithException(cause ?: IllegalStateException("\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f"))
    }

    override fun onConnectError(websocket: WebSocket?, cause: WebSocketException?) {
        websocket?.removeListener(this)
        continuation.resumeWithException(cause ?: IllegalStateException("\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f"))
    }
}
