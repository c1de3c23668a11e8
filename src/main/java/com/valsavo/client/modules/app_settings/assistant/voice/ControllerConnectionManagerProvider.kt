/*
 * Resolves ControllerConnectionManager through Koin each time invoke runs, so it can be handed out
 * as a deferred () -> Any factory. The stored qualifier and parameters are passed on unchanged to
 * every lookup.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ControllerConnectionManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {

    override fun invoke(): Any {
        // The component's own scope takes precedence; without one, the global root scope is
        // searched.
        val scope: Scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(
            ControllerConnectionManager::class,
            qualifier,
            parameters
        )
    }
}
