/*
 * Koin definition that builds SetGroupFavoriteStateUseCase with its no-argument constructor.
 * Neither the scope nor the parameters are read, and each invocation constructs a new instance.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetGroupFavoriteStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetGroupFavoriteStateUseCaseDefinition : Function2<Scope, ParametersHolder, SetGroupFavoriteStateUseCase> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): SetGroupFavoriteStateUseCase = SetGroupFavoriteStateUseCase()
}
