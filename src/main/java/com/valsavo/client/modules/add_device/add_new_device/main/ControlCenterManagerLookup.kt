package com.valsavo.client.modules.add_device.add_new_device.main

import com.valsavo.client.modules.control_center.ControlCenterManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a [ControlCenterManager] from the component's own scope, or from the root scope
 * when the component has none.
 */
private class ControlCenterManagerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ControlCenterManager {
    override fun invoke(): ControlCenterManager {
        // Scoped components use their own scope so definitions bound to that scope are found.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Koin throws when no definition matches the qualifier in the chosen scope.
        return scope.get(qualifier, parameters)
    }
}
