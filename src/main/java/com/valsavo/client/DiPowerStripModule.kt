/*
 * Adds the power strip's interactors and control view model to whichever Koin module it is invoked
 * with, so the caller decides which module holds them.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.control.powerstrip.PowerStripControlViewModel
import com.valsavo.client.modules.devices.wifi.powerstrip.PowerStripChannel1InfoInteractor
import com.valsavo.client.modules.devices.wifi.powerstrip.PowerStripChannel2InfoInteractor
import com.valsavo.client.modules.devices.wifi.powerstrip.PowerStripChannel3InfoInteractor
import com.valsavo.client.modules.devices.wifi.powerstrip.PowerStripChannelUsbInfoInteractor
import com.valsavo.client.modules.devices.wifi.powerstrip.PowerStripMainInfoInteractor
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.module.Module

object DiPowerStripModule : (Module) -> Unit {
    override operator fun invoke(module: Module) {
        module.run {
            // The main interactor is built by DiPowerStripLambda instead of an inline lambda;
            // every single here is created once, on first lookup, and then shared.
            single<PowerStripMainInfoInteractor>(definition = DiPowerStripLambda())
            // Each channel interactor gets HouseManager from the same container, so resolving it
            // fails unless HouseManager is declared in a loaded module.
            single<PowerStripChannel1InfoInteractor> { PowerStripChannel1InfoInteractor(get<HouseManager>()) }
            single<PowerStripChannel2InfoInteractor> { PowerStripChannel2InfoInteractor(get<HouseManager>()) }
            single<PowerStripChannel3InfoInteractor> { PowerStripChannel3InfoInteractor(get<HouseManager>()) }
            single<PowerStripChannelUsbInfoInteractor> { PowerStripChannelUsbInfoInteractor(get<HouseManager>()) }
            // A factory gives a new view model on every lookup, so control screens share no state
            // through it.
            factory { PowerStripControlViewModel() }
        }
    }
}
