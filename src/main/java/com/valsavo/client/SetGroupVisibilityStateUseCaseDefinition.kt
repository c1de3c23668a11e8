/*
 * Koin definition that builds SetGroupVisibilityStateUseCase. Its only dependency, the device list
 * interactor, is resolved from the scope, and the caller's parameters are not read.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetGroupVisibilityStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetGroupVisibilityStateUseCaseDefinition : Function2<Scope, ParametersHolder, SetGroupVisibilityStateUseCase> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): SetGroupVisibilityStateUseCase = SetGroupVisibilityStateUseCase(
		deviceListInteractor = scope.get(),
	)
}
