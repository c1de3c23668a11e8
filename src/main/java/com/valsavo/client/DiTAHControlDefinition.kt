/*
 * Builds a TAHControlViewModel for a Koin factory, taking five values from the caller's parameters
 * and a shared TempHumValueInteractor from the container.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.control.temp_and_humid.TAHControlViewModel
import com.valsavo.client.modules.devices.rf_868.interactor.temphum.TempHumValueInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiTAHControlDefinition : (Scope, ParametersHolder) -> TAHControlViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): TAHControlViewModel {
        // Parameters are read by positions 0 to 4, with types inferred from the constructor, so
        // callers must pass all five in constructor order.
        return TAHControlViewModel(params.get(0),
                                params.get(1),
                                params.get(2),
                                params.get(3),
                                params.get(4),
                                scope.get<TempHumValueInteractor>())
    }
}
