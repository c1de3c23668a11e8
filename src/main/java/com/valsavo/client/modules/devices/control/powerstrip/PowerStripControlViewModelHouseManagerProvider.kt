/*
 * Fetches the HouseManager from Koin whenever it is invoked, exposing the lookup as a
 * zero-argument function. The stored qualifier and parameters apply to every call.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PowerStripControlViewModelHouseManagerProvider(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<HouseManager> {
	override operator fun invoke(): HouseManager = getKoinInstance()

	/**
	 * Lookup goes to the component's scope if it is a KoinScopeComponent and to the root scope
	 * otherwise. It throws if HouseManager is not defined there.
	 */
	private fun getKoinInstance(): HouseManager = if (component is KoinScopeComponent) {
            component.scope.get(qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(qualifier, parameters)
        }
}
