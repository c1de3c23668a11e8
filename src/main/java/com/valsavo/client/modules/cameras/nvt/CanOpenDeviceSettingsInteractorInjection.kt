/*
 * Fetches a CanOpenDeviceSettingsInteractor from Koin each time the object is called as a
 * function, returning it typed as Any.
 */
package com.valsavo.client.modules.cameras.nvt

import com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CanOpenDeviceSettingsInteractorInjection(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> Any {
    override fun invoke(): Any {
        // Scoped components resolve from their own scope and all others from the root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // The qualifier and the parameter factory are passed through unchanged.
        return scope.get(clazz = CanOpenDeviceSettingsInteractor::class, qualifier = qualifier, parameters = parameters)
    }
}
