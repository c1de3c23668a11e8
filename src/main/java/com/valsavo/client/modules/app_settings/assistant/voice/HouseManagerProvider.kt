/*
 * Looks up HouseManager in Koin when invoke is called rather than at construction, so the
 * definition only needs to be registered by first use.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class HouseManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {

    override fun invoke(): Any {
        val scope: Scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Koin's get throws when no definition matches this class and qualifier.
        return scope.get(
            HouseManager::class,
            qualifier,
            parameters
        )
    }
}
