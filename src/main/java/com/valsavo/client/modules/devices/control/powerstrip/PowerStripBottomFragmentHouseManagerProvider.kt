package com.valsavo.client.modules.devices.control.powerstrip

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves anew on each call and caches nothing; callers wanting one instance must keep the
 * result.
 */
class PowerStripBottomFragmentHouseManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> HouseManager {
    override fun invoke(): HouseManager {
        // Use the component's own scope if it has one, otherwise the root scope
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Null qualifier and parameters select the unqualified definition without parameters.
        return scope.get(HouseManager::class, qualifier, parameters)
    }
}
