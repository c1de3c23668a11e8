/*
 * Defers WifiDeviceManager resolution until invoke, then fetches it from Koin using the qualifier
 * and parameters captured at construction. The result is typed Any, so callers must cast it.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class WifiDeviceManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {

    override fun invoke(): Any {
        // Scoped components resolve from their own scope, so scope-bound definitions win; others
        // use the root scope.
        val scope: Scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(
            WifiDeviceManager::class,
            qualifier,
            parameters
        )
    }
}
