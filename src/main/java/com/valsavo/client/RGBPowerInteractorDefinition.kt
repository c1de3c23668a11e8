/*
 * Koin definition creating an RGBPowerInteractor with no arguments, ignoring scope and parameters;
 * a module registers it through the companion's single shared instance.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.wifi.rgblamp.RGBPowerInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RGBPowerInteractorDefinition private constructor() : (Scope, ParametersHolder) -> RGBPowerInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RGBPowerInteractor {
        return RGBPowerInteractor()

    }

    companion object {
        val instance: RGBPowerInteractorDefinition = RGBPowerInteractorDefinition()
    }
}
