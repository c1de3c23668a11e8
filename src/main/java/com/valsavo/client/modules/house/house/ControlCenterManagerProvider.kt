/*
 * Looks up a ControlCenterManager from Koin on each invoke, using the caller's own scope when it
 * has one and the root scope otherwise.
 */
package com.valsavo.client.modules.house.house

import com.valsavo.client.modules.control_center.ControlCenterManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class ControlCenterManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<ControlCenterManager> {
    override fun invoke(): ControlCenterManager {
        val scopedComponent = component as? KoinScopeComponent
        // A plain KoinComponent has no scope of its own, so the lookup falls back to the root
        // scope of the same Koin instance.
        val scope = scopedComponent?.scope ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(ControlCenterManager::class, qualifier, parameters)
    }
}
