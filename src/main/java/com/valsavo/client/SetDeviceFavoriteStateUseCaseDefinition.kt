/*
 * Koin definition that builds SetDeviceFavoriteStateUseCase with its no-argument constructor.
 * Neither the scope nor the parameters are read, and each invocation constructs a new instance.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetDeviceFavoriteStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetDeviceFavoriteStateUseCaseDefinition : Function2<Scope, ParametersHolder, SetDeviceFavoriteStateUseCase> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): SetDeviceFavoriteStateUseCase = SetDeviceFavoriteStateUseCase()
}
