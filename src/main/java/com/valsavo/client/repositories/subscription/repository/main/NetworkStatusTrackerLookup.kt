/*
 * Function object that fetches the NetworkStatusTracker from Koin whenever it is invoked,
 * resolving afresh each time rather than keeping a reference.
 */
package com.valsavo.client.repositories.subscription.repository.main

import com.valsavo.client.utils.connection.NetworkStatusTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class NetworkStatusTrackerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> NetworkStatusTracker {
    override fun invoke(): NetworkStatusTracker {
        // Components with their own Koin scope resolve there; all others resolve from the root
        // scope of the Koin they belong to.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        // Passes the stored qualifier and parameters supplier unchanged, nulls meaning none; Koin
        // throws when no matching definition exists.
        return scope.get<NetworkStatusTracker>(
            clazz = NetworkStatusTracker::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }

}
