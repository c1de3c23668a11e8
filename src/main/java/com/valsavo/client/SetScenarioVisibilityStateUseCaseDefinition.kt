/*
 * Koin definition that builds SetScenarioVisibilityStateUseCase with its no-argument constructor.
 * Neither the scope nor the parameters are read, and each invocation creates a new instance.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetScenarioVisibilityStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetScenarioVisibilityStateUseCaseDefinition : Function2<Scope, ParametersHolder, SetScenarioVisibilityStateUseCase> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): SetScenarioVisibilityStateUseCase = SetScenarioVisibilityStateUseCase()
}
