/*
 * Supplies a NetworkStatusTracker on demand by resolving it from Koin each time invoke runs, so
 * nothing is fetched while the object is only constructed and held.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.utils.connection.NetworkStatusTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NetworkStatusTrackerInject(component: KoinComponent,
                                 qualifier: Qualifier?,
                                 parameters: ParametersDefinition?) : () -> NetworkStatusTracker {
    val _qualifier = qualifier
    val _parameters = parameters
    val _component = component

    override fun invoke(): NetworkStatusTracker {
        // The caller's own scope is used if it has one; otherwise the root scope comes from the
        // component's Koin instance.
        val scope = if (_component is KoinScopeComponent) {
            _component.scope
        } else {
            _component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(NetworkStatusTracker::class, _qualifier, _parameters)
    }
}
