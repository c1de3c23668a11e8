package com.valsavo.client

import com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition building the interactor around the HouseManager of the scope; parameters passed
 * at the call site are ignored.
 */
internal class CanOpenDeviceSettingsDefinition private constructor() : (Scope, ParametersHolder) -> CanOpenDeviceSettingsInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CanOpenDeviceSettingsInteractor {
        return CanOpenDeviceSettingsInteractor(scope.get<HouseManager>())

    }

    companion object {
        val instance: CanOpenDeviceSettingsDefinition = CanOpenDeviceSettingsDefinition()
    }
}
