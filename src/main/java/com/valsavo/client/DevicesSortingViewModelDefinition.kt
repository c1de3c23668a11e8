/*
 * Builds a DevicesSortingViewModel for Koin from three use cases resolved in the scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.entities_sorting.ui.devices.DevicesSortingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * parametersHolder is unused, so values passed at injection time never reach the view model.
 */
val DevicesSortingViewModelDefinition = { it: Scope, parametersHolder: ParametersHolder ->
    DevicesSortingViewModel(
        getDevicesUseCase = it.get(),
        syncDevicesPositionsUseCase = it.get(),
        syncRoomsPositionsUseCase = it.get()
    )
}
