/*
 * Turns a Koin lookup of Channel2WifiInteractor into a no-argument function. Each call resolves
 * again with the saved qualifier and the parameters lambda, which is evaluated only when Koin
 * needs it.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import com.valsavo.client.modules.devices.wifi.relay.relay.Channel2WifiInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PowerStripControlViewModelChannel2WifiInteractorProvider(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<Channel2WifiInteractor> {
	override operator fun invoke(): Channel2WifiInteractor = getKoinInstance()

	/**
	 * The smart cast to KoinScopeComponent lets a scoped owner reach its own scope. Other
	 * components fall back to the root scope.
	 */
	private fun getKoinInstance(): Channel2WifiInteractor = if (component is KoinScopeComponent) {
            component.scope.get(qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(qualifier, parameters)
        }
}
