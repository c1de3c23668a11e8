/*
 * Resolves ApiConstants from Koin every time it is invoked, as a zero-argument function that a
 * lazy delegate can take; nothing is cached here.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import com.valsavo.client.api.ApiConstants
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ApiConstantsLazy(
	private val thisInject: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
): kotlin.Function0<com.valsavo.client.api.ApiConstants> {
	override fun invoke(): com.valsavo.client.api.ApiConstants {
		// A KoinScopeComponent resolves from its own scope; any other component falls back to the
		// Koin root scope.
		val scope = if (thisInject is KoinScopeComponent) thisInject.scope
		else thisInject.getKoin().scopeRegistry.rootScope
		return scope.get(
			ApiConstants::class,
			qualifier,
			parameters
		)
	}
}
