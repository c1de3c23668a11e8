/*
 * Gets a NotificationManager from Koin when invoked. It uses the component's own scope if it has
 * one and the global root scope otherwise.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.app.NotificationManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NotificationManagerInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> NotificationManager {
    override fun invoke(): NotificationManager {
        // A scoped component resolves within its scope. A plain KoinComponent falls back to
        // rootScope, so only root definitions are visible to it.
        val scope = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
        return scope.get(NotificationManager::class, qualifier, parameters)
    }
}
