/*
 * Gives access to a NetworkStatusTracker by resolving it through Koin whenever the function is
 * invoked, not when it is constructed.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.utils.connection.NetworkStatusTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class NetworkStatusTrackerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> NetworkStatusTracker {

    override fun invoke(): NetworkStatusTracker =
        if (component is KoinScopeComponent)
            /**
             * KoinScopeComponent instances use their own scope. Other components use their Koin
             * instance's root scope.
             */
            component.scope.get(qualifier, parameters)
        else component.getKoin().scopeRegistry.rootScope.get(qualifier, parameters)
}
