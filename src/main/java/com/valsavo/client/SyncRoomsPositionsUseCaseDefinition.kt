/*
 * Builds SyncRoomsPositionsUseCase from the scope's room condition repository and house manager,
 * ignoring runtime parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.entities_sorting.domain.SyncRoomsPositionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SyncRoomsPositionsUseCaseDefinition = { it: Scope, _: ParametersHolder ->
    SyncRoomsPositionsUseCase(
        roomConditionRepository = it.get(),
        houseManager = it.get()
    )
}
