/*
 * Supplies a NetworkStatusTracker from Koin on demand, so the lookup happens at call time with the
 * stored qualifier and parameters.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.utils.connection.NetworkStatusTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 *  Получает зависимость из scope компонента, а если его нет — из корневого scope Koin.
 */
class NetworkStatusTrackerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> NetworkStatusTracker {

    override fun invoke(): NetworkStatusTracker {
        // Takes the component's scope when it implements KoinScopeComponent; otherwise uses the
        // root scope of the component's Koin.
        val scope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
