/*
 * Resolves a HouseManager from Koin on every call, so an instance of this class can be used
 * wherever a supplier of that manager is needed.
 */
package com.valsavo.client.ui.settings.cc

import com.valsavo.client.modules.house.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class HouseManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<HouseManager> {
    override fun invoke(): HouseManager {
        // A scoped component uses its own scope; any other component uses the root scope of its
        // Koin instance.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(qualifier, parameters)
    }
}
