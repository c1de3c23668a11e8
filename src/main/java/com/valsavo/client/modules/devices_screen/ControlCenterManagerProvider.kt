/*
 * Resolves a ControlCenterManager from Koin on each invocation, which lets it stand in as the
 * initializer of a lazily created dependency.
 */
package com.valsavo.client.modules.devices_screen

import com.valsavo.client.modules.control_center.ControlCenterManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ControlCenterManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ControlCenterManager {
    /**
     * Scoped components use their own scope and others fall back to the global root scope; the
     * qualifier and the parameters factory are handed to get unchanged.
     */
    override fun invoke(): ControlCenterManager =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(ControlCenterManager::class, qualifier, parameters)
}
