/*
 * Builds GetDoorsUseCase from the Koin scope, using three dependencies and no house manager,
 * unlike the camera getter.
 */
package com.valsavo.client

import com.valsavo.client.modules.entities_sorting.domain.GetDoorsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetDoorsUseCaseDefinition = { it: Scope, _: ParametersHolder ->
    GetDoorsUseCase(
        syncDoorsPositionsUseCase = it.get(),
        roomConditionRepository = it.get(),
        syncRoomsPositionUseCase = it.get()
    )
}
