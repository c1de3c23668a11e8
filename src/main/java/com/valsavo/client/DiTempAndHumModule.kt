/*
 * Registers TempHumValueInteractor and SensorInfoInteractor as singles, each built by its
 * Di…Definition object, and TAHControlViewModel as a factory, so each request gets a new view
 * model sharing those singletons.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.control.temp_and_humid.TAHControlViewModel
import com.valsavo.client.modules.devices.rf_868.interactor.sensor.SensorInfoInteractor
import com.valsavo.client.modules.devices.rf_868.interactor.temphum.TempHumValueInteractor

import org.koin.core.module.Module

internal object DiTempAndHumModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<TempHumValueInteractor>(definition = DiTempHumValueDefinition)

        module.single<SensorInfoInteractor>(definition = DiSensorInfoDefinition)

        module.factory<TAHControlViewModel>(definition = DiTAHControlDefinition)
    }
}
