package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetScenarioFavoriteStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * No dependencies; scope and parameters are accepted only to fit the definition signature.
 */
internal object SetScenarioFavoriteStateUseCaseDefinition : Function2<Scope, ParametersHolder, SetScenarioFavoriteStateUseCase> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): SetScenarioFavoriteStateUseCase = SetScenarioFavoriteStateUseCase()
}
