/*
 * Supplies an INewCamPasswordInteractor from Koin whenever invoke is called, so it fits as the
 * initializer of a lazy delegate; each call repeats the lookup.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import com.valsavo.client.modules.cameras.inewcam.ui.settings.security.password.INewCamPasswordInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class INewCamPasswordLazy(
	private val thisInject: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
): kotlin.Function0<com.valsavo.client.modules.cameras.inewcam.ui.settings.security.password.INewCamPasswordInteractor> {
	override fun invoke(): com.valsavo.client.modules.cameras.inewcam.ui.settings.security.password.INewCamPasswordInteractor {
		// Prefers the component's own scope when it is a KoinScopeComponent, otherwise the Koin
		// root scope.
		val scope = if (thisInject is KoinScopeComponent) thisInject.scope
		else thisInject.getKoin().scopeRegistry.rootScope
		// Whether a new instance or a shared one comes back depends on how the definition is
		// registered in Koin.
		return scope.get(
			INewCamPasswordInteractor::class,
			qualifier,
			parameters
		)
	}
}
