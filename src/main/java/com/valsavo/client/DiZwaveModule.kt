/*
 * Registers the three Z-Wave dimmer types into the given Koin Module, each as a factory whose
 * definition is the matching factory object, so every lookup builds a fresh instance from the
 * parameters passed with it.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.control.dimmer.DimmerControlViewModel
import com.valsavo.client.modules.devices.zwave.dimmer.DimmerPowerInteractor
import com.valsavo.client.modules.devices.zwave.dimmer.DimmerValueInteractor
import org.koin.core.module.Module

internal object DiZwaveModule : Function1<Module, Unit> {
	override fun invoke(module: Module) {
        module.apply {
            factory<DimmerValueInteractor>(definition = DiZwaveDimmerValueFactory)

            factory<DimmerPowerInteractor>(definition = DiZwaveDimmerPowerFactory)

            factory<DimmerControlViewModel>(definition = DiZwaveDimmerControlFactory)
        }
	}
}
