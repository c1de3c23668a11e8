/*
 * Forwards IWebSocketReconnect.reconnect and its reason to the shared
 * WebSocketCloudClient.instance.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.valsavo.client.repositories.di.interfaces.IWebSocketReconnect

/**
 * Перезапуск websocket-соединения.
 */
class WebSocketReconnectImpl : IWebSocketReconnect {
    override suspend fun reconnect(reason: String) {
        WebSocketCloudClient.instance.reconnect(reason)
    }
}
