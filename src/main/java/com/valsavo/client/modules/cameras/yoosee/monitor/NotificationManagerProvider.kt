/*
 * A function object that fetches NotificationManager from Koin whenever it is invoked, forwarding
 * the qualifier and parameters.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import android.app.NotificationManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NotificationManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> NotificationManager {
    override fun invoke(): NotificationManager {
        // The component's own scope is used if it has one, and the root scope otherwise.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(NotificationManager::class, qualifier, parameters)
    }
}
