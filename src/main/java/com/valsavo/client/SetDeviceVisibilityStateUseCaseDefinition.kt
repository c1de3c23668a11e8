/*
 * Koin definition that builds SetDeviceVisibilityStateUseCase. Its only dependency, the device
 * list interactor, is resolved from the scope, and the caller's parameters are not read.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetDeviceVisibilityStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetDeviceVisibilityStateUseCaseDefinition : Function2<Scope, ParametersHolder, SetDeviceVisibilityStateUseCase> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): SetDeviceVisibilityStateUseCase = SetDeviceVisibilityStateUseCase(
		deviceListInteractor = scope.get(),
	)
}
