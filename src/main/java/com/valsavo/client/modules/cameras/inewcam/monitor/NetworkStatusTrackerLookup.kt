/*
 * Resolves a NetworkStatusTracker from Koin when invoked, using the component's own scope if it is
 * a KoinScopeComponent and the root scope otherwise.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import com.valsavo.client.utils.connection.NetworkStatusTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class NetworkStatusTrackerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> Any {
    /**
     * Each invoke repeats the lookup; whether Koin returns a shared or new instance depends on the
     * definition.
     */
    override fun invoke() =
        ((component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope)
            .get<NetworkStatusTracker>(qualifier, function)
}
