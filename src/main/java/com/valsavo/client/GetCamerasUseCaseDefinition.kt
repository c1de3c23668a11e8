/*
 * Builds GetCamerasUseCase from four scope-resolved dependencies, among them a house manager and a
 * room condition repository.
 */
package com.valsavo.client

import com.valsavo.client.modules.entities_sorting.domain.GetCamerasUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Runtime parameters are discarded, so the use case is configured only by the scope.
 */
val GetCamerasUseCaseDefinition = { it: Scope, _: ParametersHolder ->
    GetCamerasUseCase(
        syncCamerasPositionsUseCase = it.get(),
        houseManager = it.get(),
        roomConditionRepository = it.get(),
        syncRoomsPositionUseCase = it.get()
    )
}
