/*
 * Registers the RF 868 dependencies in a Koin module: four singletons, each created on first
 * request and then shared, plus one view model built fresh for every request.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.rf_868.changes.Rf868DeviceChangeManager
import com.valsavo.client.modules.devices.rf_868.interactor.relay.Rf868Relay1PowerInteractor
import com.valsavo.client.modules.devices.rf_868.network.Rf868NetworkManager
import com.valsavo.client.modules.devices.rf_868.service.Rf868Service
import com.valsavo.client.modules.settings.device.sensor.LightSensorValueFormatViewModel
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.module.Module
import org.koin.dsl.module

@JvmField
val rf868: Module = module {
    // HouseManager must be declared in another loaded module; otherwise these managers fail when
    // first requested, not at startup.
    single<Rf868NetworkManager> { Rf868NetworkManager(get<HouseManager>()) }
    single<Rf868DeviceChangeManager> { Rf868DeviceChangeManager(get<HouseManager>()) }
    single { Rf868Relay1PowerInteractor() }
    // Each get() resolves by the parameter type that Koin infers, so each of those types needs
    // exactly one matching definition.
    single { Rf868Service(get(), get(), get()) }
    factory { LightSensorValueFormatViewModel() }
}
