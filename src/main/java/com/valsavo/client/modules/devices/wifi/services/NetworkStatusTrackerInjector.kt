/*
 * Wraps a Koin lookup of NetworkStatusTracker in a Function0. Each invoke() chooses a scope and
 * then resolves with the stored qualifier and parameters.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.valsavo.client.utils.connection.NetworkStatusTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Location: modules\devices\wifi\services\NetworkStatusTrackerInjector.kt
 *
 * Класс, делегирующий инъекцию networkStatusTracker через автоматическое внедрение
 */

class NetworkStatusTrackerInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<NetworkStatusTracker> {

    private fun getOwn(): NetworkStatusTracker {
        // When the component is a KoinScopeComponent, its own scope is used. Otherwise resolution
        // goes to the root scope from the component's Koin instance.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Resolution happens on each call, never at construction.
        return scope.get(NetworkStatusTracker::class, qualifier, parameters)
    }

    override fun invoke(): NetworkStatusTracker = getOwn()
}
