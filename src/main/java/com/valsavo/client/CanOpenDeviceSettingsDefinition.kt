package com.valsavo.client

import com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition building the interactor with no dependencies; parameters passed at the call site
 * are ignored.
 */
internal class CanOpenDeviceSettingsDefinition private constructor() : (Scope, ParametersHolder) -> CanOpenDeviceSettingsInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CanOpenDeviceSettingsInteractor {
        return CanOpenDeviceSettingsInteractor()

    }

    companion object {
        val instance: CanOpenDeviceSettingsDefinition = CanOpenDeviceSettingsDefinition()
    }
}
