/*
 * Koin module that shares two interactors as singletons and builds the crane control and
 * calibration view models anew on each request.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.control.crane.CraneControlViewModel
import com.valsavo.client.modules.devices.rf_868.interactor.ball_valve.BallValveStateInteractor
import com.valsavo.client.modules.devices.rf_868.interactor.sensor.SensorInfoInteractor
import com.valsavo.client.modules.settings.device.new_device_settings.CalibrationDriveViewModel
import org.koin.dsl.module

val crane = module {

    // The instance is created on first lookup, and later lookups get that same instance.
    single { BallValveStateInteractor() }

    single { SensorInfoInteractor() }

    factory<CraneControlViewModel>(definition = CraneControlViewModelDefinition)

    factory<CalibrationDriveViewModel>(definition = CalibrationDriveViewModelDefinition)

}
