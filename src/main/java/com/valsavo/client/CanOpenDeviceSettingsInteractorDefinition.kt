/*
 * Koin definition that builds a CanOpenDeviceSettingsInteractor around a HouseManager taken from
 * the scope it is invoked in.
 */
package com.valsavo.client

import com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CanOpenDeviceSettingsInteractorDefinition : (Scope, ParametersHolder) -> CanOpenDeviceSettingsInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CanOpenDeviceSettingsInteractor {
        // The HouseManager is looked up on each call, so a missing binding fails here, when the
        // interactor is created, not when the definition is registered.
        return CanOpenDeviceSettingsInteractor(scope.get<HouseManager>())
    }

    companion object {
        val instance: CanOpenDeviceSettingsInteractorDefinition = CanOpenDeviceSettingsInteractorDefinition()
    }
}
