/*
 * Koin definition that creates a WebSocketReconnectImpl; its declared function type exposes the
 * result only as IWebSocketReconnect, whatever parameters are passed.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.wifi.services.WebSocketReconnectImpl
import com.valsavo.client.repositories.di.interfaces.IWebSocketReconnect
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val webSocketReconnectDefinition: (Scope, ParametersHolder) -> IWebSocketReconnect = { scope: Scope, parametersHolder: ParametersHolder ->
    WebSocketReconnectImpl()
}
