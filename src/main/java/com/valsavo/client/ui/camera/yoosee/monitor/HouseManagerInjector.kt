/*
 * Fetches HouseManager from Koin whenever it is invoked, forwarding qualifier and parameters to
 * the scope lookup unchanged.
 */
package com.valsavo.client.ui.camera.yoosee.monitor

import com.valsavo.client.modules.house.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class HouseManagerInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        // Scope components use their own scope; plain components resolve from the registry's root
        // scope instead.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(HouseManager::class, qualifier, parameters)
    }

}
