/*
 * Koin definition that builds SetIntercomVisibilityStateUseCase. Its only dependency, the device
 * list interactor, is resolved from the scope, and the caller's parameters are ignored.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetIntercomVisibilityStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetIntercomVisibilityStateUseCaseDefinition : Function2<Scope, ParametersHolder, SetIntercomVisibilityStateUseCase> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): SetIntercomVisibilityStateUseCase = SetIntercomVisibilityStateUseCase(
		deviceListInteractor = scope.get(),
	)
}
