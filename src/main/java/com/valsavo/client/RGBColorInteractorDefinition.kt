/*
 * Koin definition creating an RGBColorInteractor with no arguments, ignoring scope and parameters;
 * a module registers it through the companion's single shared instance.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.wifi.rgblamp.RGBColorInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RGBColorInteractorDefinition private constructor() : (Scope, ParametersHolder) -> RGBColorInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RGBColorInteractor {
        return RGBColorInteractor()

    }

    companion object {
        val instance: RGBColorInteractorDefinition = RGBColorInteractorDefinition()
    }
}
