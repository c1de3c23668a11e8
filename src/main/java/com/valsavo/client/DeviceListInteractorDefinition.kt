/*
 * Koin definition returning a new DeviceListInteractor whenever it runs, without reading the scope
 * or call-site parameters; how often it runs depends on how a module registers it.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.DeviceListInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DeviceListInteractorDefinition private constructor() : (Scope, ParametersHolder) -> DeviceListInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceListInteractor {
        return DeviceListInteractor()

    }

    companion object {
        val instance: DeviceListInteractorDefinition = DeviceListInteractorDefinition()
    }
}
