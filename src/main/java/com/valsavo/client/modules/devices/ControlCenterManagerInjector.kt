/*
 * Gives callers a function that fetches ControlCenterManager from Koin on each call, using the
 * optional qualifier and parameters supplied at construction.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.modules.control_center.ControlCenterManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ControlCenterManagerInjector(private val component: KoinComponent, private val qualifier: Qualifier? = null, private val parameters: (() -> ParametersHolder)? = null) : (() -> ControlCenterManager) {
    override fun invoke(): ControlCenterManager {
        // A KoinScopeComponent resolves in its own scope; other components use their Koin root
        // scope.
        val scope =
            if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
