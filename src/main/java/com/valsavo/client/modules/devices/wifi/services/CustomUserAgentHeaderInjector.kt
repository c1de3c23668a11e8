/*
 * Gives CustomUserAgentHeader as a Function0 backed by Koin. Each invoke() looks the header up
 * again in either the component's own scope or the root scope.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.valsavo.client.api.interceptors.CustomUserAgentHeader
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Location: modules\devices\wifi\services\CustomUserAgentHeaderInjector.kt
 *
 * Класс, инжектирующий зависимость с CustomUserAgentHeader через автоматическое внедрение
 */

class CustomUserAgentHeaderInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CustomUserAgentHeader> {

    private fun getOwn(): CustomUserAgentHeader {
        // Scope choice: components implementing KoinScopeComponent use their scope. Plain
        // KoinComponents use scopeRegistry.rootScope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Both qualifier and parameters come from the constructor, so every call resolves the same
        // way.
        return scope.get(CustomUserAgentHeader::class, qualifier, parameters)
    }

    override fun invoke(): CustomUserAgentHeader = getOwn()
}
