/*
 * Registers the outlet brightness interactors as singletons in a Koin module and the outlet
 * control view model as a factory; the group interactors depend on graph-resolved values.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.control.outlet.OutletControlViewModel
import com.valsavo.client.modules.devices.wifi.outlet.GroupOutletOffBrightnessInteractor
import com.valsavo.client.modules.devices.wifi.outlet.GroupOutletOnBrightnessInteractor
import com.valsavo.client.modules.devices.wifi.outlet.OutletOffBrightnessInteractor
import com.valsavo.client.modules.devices.wifi.outlet.OutletOnBrightnessInteractor

import org.koin.core.module.Module

internal class DiOutletModule : (Module) -> Unit {
    override fun invoke(koinModule: Module): Unit = koinModule.run {
        single { OutletOnBrightnessInteractor() }
        single { OutletOffBrightnessInteractor() }
        // get() resolves this constructor's argument by type from the Koin graph, so a matching
        // definition must be loaded or creation fails on first request.
        single { GroupOutletOnBrightnessInteractor(get()) }
        single { GroupOutletOffBrightnessInteractor(get()) }
        // Each request builds a new view model.
        factory { OutletControlViewModel() }
    }
}
