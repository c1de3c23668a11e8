/*
 * Koin definition that assembles GetDevicesUseCase from six collaborators. Each one is resolved
 * from the scope by the type its constructor argument declares, so all six must be registered, and
 * no caller parameters are read.
 */
package com.valsavo.client

import com.valsavo.client.modules.entities_sorting.domain.GetDevicesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetDevicesUseCaseDefinition : Function2<Scope, ParametersHolder, GetDevicesUseCase> {
	override fun invoke(
		scope: Scope,
		params: ParametersHolder,
	): GetDevicesUseCase = GetDevicesUseCase(
		syncDevicesPositionsUseCase = scope.get(),
		deviceListInteractor = scope.get(),
		realDevicesToUIListItemsMapping = scope.get(),
		houseManager = scope.get(),
		roomConditionRepository = scope.get(),
		syncRoomsPositionUseCase = scope.get(),
	)
}
