/*
 * Resolves the PowerStripChannelUsbInfoInteractor from Koin lazily, on each invoke, rather than
 * holding a reference. Callers see it as a () -> PowerStripChannelUsbInfoInteractor. A null
 * qualifier selects the unqualified definition.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import com.valsavo.client.modules.devices.wifi.powerstrip.PowerStripChannelUsbInfoInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PowerStripControlViewModelChannelUsbInfoInteractorProvider(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<PowerStripChannelUsbInfoInteractor> {
	override operator fun invoke(): PowerStripChannelUsbInfoInteractor = getKoinInstance()

	/**
	 * Scoped owners resolve from their own scope, and unscoped owners from the root scope. Koin
	 * raises an error if no matching definition is registered.
	 */
	private fun getKoinInstance(): PowerStripChannelUsbInfoInteractor = if (component is KoinScopeComponent) {
            component.scope.get(qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(qualifier, parameters)
        }
}
