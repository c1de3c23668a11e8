/*
 * Builds a CamerasSortingViewModel for Koin, taking its camera getter and its camera and room
 * position syncers from the given scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.entities_sorting.ui.cameras.CamerasSortingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each it.get() resolves by the declared parameter type.
 */
val CamerasSortingViewModelDefinition = { it: Scope, parametersHolder: ParametersHolder ->
    CamerasSortingViewModel(
        getCamerasUseCase = it.get(),
        syncCamerasPositionsUseCase = it.get(),
        syncRoomsPositionsUseCase = it.get()
    )
}
