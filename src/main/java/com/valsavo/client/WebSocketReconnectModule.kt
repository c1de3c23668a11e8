/*
 * Registers one shared IWebSocketReconnect, built by webSocketReconnectDefinition on first
 * request.
 */
package com.valsavo.client

import com.valsavo.client.repositories.di.interfaces.IWebSocketReconnect
import org.koin.dsl.module

internal val webSocketReconnectModule = module {
    single<IWebSocketReconnect> {
        webSocketReconnectDefinition.invoke(this, it)
    }
}
