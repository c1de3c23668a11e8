/*
 * A function object that looks up HouseManager with the given qualifier and parameters each time
 * it is invoked.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HouseManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> HouseManager) {
    override fun invoke(): HouseManager =
        (if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }).get(HouseManager::class, qualifier, parameters)
}
