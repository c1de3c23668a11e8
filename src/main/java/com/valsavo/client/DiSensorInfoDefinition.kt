/*
 * Koin definition that builds a SensorInfoInteractor with no dependencies, ignoring both the scope
 * and any parameters passed.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.rf_868.interactor.sensor.SensorInfoInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiSensorInfoDefinition : (Scope, ParametersHolder) -> SensorInfoInteractor {
    override fun invoke(scope: Scope, params: ParametersHolder): SensorInfoInteractor {
        return SensorInfoInteractor()
    }
}
