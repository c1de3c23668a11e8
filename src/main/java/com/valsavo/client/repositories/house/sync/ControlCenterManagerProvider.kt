/*
 * Wraps a Koin lookup of IControlCenterManager in a function object; each invoke picks a scope and
 * asks it for the instance, without keeping the result.
 */
package com.valsavo.client.repositories.house.sync

import com.valsavo.client.di.interfaces.IControlCenterManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the dependency from the component's own scope, or from the root scope.
class ControlCenterManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> IControlCenterManager {
    override fun invoke(): IControlCenterManager {
        // The type check decides the lookup scope: only components that implement
        // KoinScopeComponent use their own scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(IControlCenterManager::class, qualifier, parameters)
    }
}
