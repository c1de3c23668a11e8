/*
 * Resolves a PowerStripMainInfoInteractor through Koin at call time and exposes the lookup as a ()
 * -> PowerStripMainInfoInteractor. Every invoke runs the lookup again with the same qualifier and
 * optional parameter factory.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import com.valsavo.client.modules.devices.wifi.powerstrip.PowerStripMainInfoInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PowerStripControlViewModelMainInfoInteractorProvider(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<PowerStripMainInfoInteractor> {
	override operator fun invoke(): PowerStripMainInfoInteractor = getKoinInstance()

	/**
	 * Scoped components resolve within their own scope, and everything else resolves within the
	 * root scope. A missing definition causes an exception.
	 */
	private fun getKoinInstance(): PowerStripMainInfoInteractor = if (component is KoinScopeComponent) {
            component.scope.get(qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(qualifier, parameters)
        }
}
