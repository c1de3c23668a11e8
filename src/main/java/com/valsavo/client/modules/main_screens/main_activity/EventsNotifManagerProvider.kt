/*
 * Resolves an EventsNotifManager through Koin on each invoke, so holders of this Function0 put off
 * the lookup until they need the manager.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.modules.notification.EventsNotifManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EventsNotifManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): Function0<EventsNotifManager> {
    override fun invoke(): EventsNotifManager {
        // Scope components resolve from their own scope, other components from the root scope of
        // their Koin instance.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        return scope.get(EventsNotifManager::class, qualifier, parameters)
    }
}
