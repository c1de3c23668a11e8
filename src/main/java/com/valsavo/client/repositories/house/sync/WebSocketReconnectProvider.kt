/*
 * Packages a Koin lookup of IWebSocketReconnect as a () -> IWebSocketReconnect, so the reconnect
 * handler is fetched only when a caller invokes it, not when the provider is built.
 */
package com.valsavo.client.repositories.house.sync

import com.valsavo.client.repositories.di.interfaces.IWebSocketReconnect

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the dependency from the component's own scope, or from the root scope.
class WebSocketReconnectProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> IWebSocketReconnect {
    /**
     * Each call repeats both steps, scope selection and then the typed lookup, with no stored
     * result.
     */
    override fun invoke(): IWebSocketReconnect {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(IWebSocketReconnect::class, qualifier, parameters)
    }
}
