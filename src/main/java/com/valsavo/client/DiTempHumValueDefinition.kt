/*
 * Koin definition that constructs a TempHumValueInteractor with no arguments; DiTempAndHumModule
 * registers it as a single, so it runs once per container.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.rf_868.interactor.temphum.TempHumValueInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiTempHumValueDefinition : (Scope, ParametersHolder) -> TempHumValueInteractor {
    override fun invoke(scope: Scope, params: ParametersHolder): TempHumValueInteractor {
        return TempHumValueInteractor()
    }
}
