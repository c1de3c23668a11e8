/*
 * Looks up a ControlCenterManager from Koin each time it is invoked, so it can act as a lazy
 * provider function.
 */
package com.valsavo.client.modules.settings.cc

import com.valsavo.client.modules.control_center.ControlCenterManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ControlCenterManagerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ControlCenterManager {
    override fun invoke(): ControlCenterManager {
        // A scoped component uses its own scope. Any other component uses its Koin root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // Every call passes the same qualifier and parameters.
        return scope.get(ControlCenterManager::class, qualifier, parameters)
    }
}
