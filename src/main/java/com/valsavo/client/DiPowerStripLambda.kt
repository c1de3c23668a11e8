/*
 * Acts as a Koin definition lambda that builds a power strip main-info interactor, taking its
 * house manager from whichever scope resolves the definition.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.wifi.powerstrip.PowerStripMainInfoInteractor
import com.valsavo.client.repositories.house.HouseManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiPowerStripLambda : (Scope, ParametersHolder) -> PowerStripMainInfoInteractor {
    override fun invoke(scope: Scope, params: ParametersHolder) = PowerStripMainInfoInteractor(
        scope.get<HouseManager>()
    )
}
