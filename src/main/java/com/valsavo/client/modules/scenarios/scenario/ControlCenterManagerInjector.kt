/*
 * Resolves a ControlCenterManager from Koin each time it is invoked, passing the stored qualifier
 * and parameters through unchanged.
 */
package com.valsavo.client.modules.scenarios.scenario

import com.valsavo.client.modules.control_center.ControlCenterManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ControlCenterManagerInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : Function0<ControlCenterManager> {
    override fun invoke(): ControlCenterManager {
        // A KoinScopeComponent resolves from its own scope; any other component falls back to the
        // Koin root scope.
        val scope: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(ControlCenterManager::class, qualifier, function)
    }
}
