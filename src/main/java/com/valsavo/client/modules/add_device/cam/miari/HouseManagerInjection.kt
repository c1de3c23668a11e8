/*
 * Resolves a HouseManager from Koin on every invocation, choosing the component's scope if it is
 * scope-aware and the root scope otherwise, with the given qualifier and parameters.
 */
package com.valsavo.client.modules.add_device.cam.miari

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HouseManagerInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val extraParameters: ParametersDefinition?,
) : () -> HouseManager {

    override fun invoke(): HouseManager {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(HouseManager::class, qualifier, extraParameters)
    }

}
