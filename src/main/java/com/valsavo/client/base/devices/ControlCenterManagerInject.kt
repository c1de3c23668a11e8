/*
 * Provides a ControlCenterManager from Koin each time it is invoked, passing on the given
 * qualifier and lazy parameters.
 */
package com.valsavo.client.base.devices

import com.valsavo.client.modules.control_center.ControlCenterManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class ControlCenterManagerInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> ControlCenterManager) {
    override fun invoke(): ControlCenterManager {
        // A scope component resolves from its own scope so scoped definitions are found; any other
        // component falls back to the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(ControlCenterManager::class, qualifier, parameters)
    }
}
