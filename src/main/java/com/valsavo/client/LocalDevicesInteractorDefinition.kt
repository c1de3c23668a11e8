/*
 * Koin definition producing a LocalDevicesInteractor with no dependencies, ignoring scope and
 * parameters; the companion's shared instance is what a module passes when registering it.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.LocalDevicesInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LocalDevicesInteractorDefinition private constructor() : (Scope, ParametersHolder) -> LocalDevicesInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalDevicesInteractor {
        return LocalDevicesInteractor()

    }

    companion object {
        val instance: LocalDevicesInteractorDefinition = LocalDevicesInteractorDefinition()
    }
}
