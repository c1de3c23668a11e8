/*
 * Looks up a CanOpenDeviceSettingsInteractor in Koin on each invoke, so a lazy delegate can use it
 * as its initializer without the class holding the instance itself.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CanOpenDeviceSettingsLazy(
	private val thisInject: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
): kotlin.Function0<com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor> {
	override fun invoke(): com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor {
		// Components with their own Koin scope resolve there; all others use the root scope.
		val scope = if (thisInject is KoinScopeComponent) thisInject.scope
		else thisInject.getKoin().scopeRegistry.rootScope
		// The qualifier and parameters are passed to Koin unchanged, so null selects the
		// unqualified definition with no parameters.
		return scope.get(
			CanOpenDeviceSettingsInteractor::class,
			qualifier,
			parameters
		)
	}
}
