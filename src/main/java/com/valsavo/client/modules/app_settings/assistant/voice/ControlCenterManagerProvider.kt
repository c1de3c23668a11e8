/*
 * Resolves ControlCenterManager from Koin on every invocation and returns it as Any, so callers
 * must cast the result. Repeated calls share an instance only if the Koin definition does.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.modules.control_center.ControlCenterManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ControlCenterManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {

    override fun invoke(): Any {
        // Scoped components look in their own scope; any other component falls back to the root
        // scope.
        val scope: Scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(
            ControlCenterManager::class,
            qualifier,
            parameters
        )
    }
}
