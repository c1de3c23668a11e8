/*
 * Delays the Koin lookup of NetworkStatusTracker until the function object is invoked, resolving
 * it again on each call.
 */
package com.valsavo.client.modules.devices_screen

import com.valsavo.client.utils.connection.NetworkStatusTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NetworkStatusTrackerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> NetworkStatusTracker {
    /**
     * The component's scope is used when it is a KoinScopeComponent, otherwise the root scope, and
     * the qualifier and parameters reach get as given.
     */
    override fun invoke(): NetworkStatusTracker =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(NetworkStatusTracker::class, qualifier, parameters)
}
