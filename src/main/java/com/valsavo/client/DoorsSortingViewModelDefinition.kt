/*
 * Builds a DoorsSortingViewModel, pulling its door getter and its door and room position syncers
 * from the Koin scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.entities_sorting.ui.doors.DoorsSortingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DoorsSortingViewModelDefinition = { it: Scope, parametersHolder: ParametersHolder ->
    DoorsSortingViewModel(
        getDoorsUseCase = it.get(),
        syncDoorsPositionsUseCase = it.get(),
        syncRoomsPositionsUseCase = it.get()
    )
}
