/*
 * Resolves a NetworkStatusTracker through Koin. The caller may pass an optional qualifier and
 * parameter definition, which are forwarded to the lookup.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.utils.connection.NetworkStatusTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

fun KoinComponent.resolveNetworkStatusTracker(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
): NetworkStatusTracker {
    // Scoped components resolve from their own scope, others from the root scope
    val koinScope = if (this is KoinScopeComponent) this.scope else getKoin().scopeRegistry.rootScope
    // Koin's get throws if no matching NetworkStatusTracker definition is found from the chosen
    // scope.
    return koinScope.get(NetworkStatusTracker::class, qualifier, parameters)
}
