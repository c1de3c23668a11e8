/*
 * Creates a SetCameraVisibilityStateUseCase around a DeviceListInteractor resolved from the scope
 * given to this Koin-shaped definition function.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetCameraVisibilityStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetCameraVisibilityStateUseCaseFactory : (Scope, ParametersHolder) -> SetCameraVisibilityStateUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): SetCameraVisibilityStateUseCase {
        // Only the scope is used; params is ignored, and resolution fails if that scope cannot
        // supply a DeviceListInteractor.
        return SetCameraVisibilityStateUseCase(
            scope.get<DeviceListInteractor>(),
        )
    }
}
