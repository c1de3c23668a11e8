/*
 * Koin-style definition function that creates a SensorInfoInteractor from the (Scope,
 * ParametersHolder) pair Koin supplies.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.rf_868.interactor.sensor.SensorInfoInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SensorInfoInteractorFactory : (Scope, ParametersHolder) -> SensorInfoInteractor {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SensorInfoInteractor {
        // Neither argument is read, so every invocation yields a fresh, dependency-free instance.
        return SensorInfoInteractor()
    }
}
