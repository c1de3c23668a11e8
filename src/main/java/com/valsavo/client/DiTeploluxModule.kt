/*
 * Registers the Teplolux device dependencies in a Koin module: the interactors as container-wide
 * singletons, and the control view model as a factory. Each get() is resolved by constructor
 * parameter type when the instance is first created. Declaration order here therefore does not
 * matter, but every needed type must be bound in a loaded module.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.control.teplolux.TeploluxControlViewModel
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxAirTemperatureInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxFloorTemperatureInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxInfoInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxModeInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxPowerInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxRangeTextInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxStateInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxTemperatureInteractor
import org.koin.dsl.module

internal object DiTeploluxModule {
    val teplolux = module {
        // Supplied by the DiTeploluxDefinition object instead of an inline lambda.
        single<TeploluxInteractor>(definition = DiTeploluxDefinition)

        // Both constructor arguments of each of these are resolved from the same container.
        single<TeploluxInfoInteractor> { TeploluxInfoInteractor(get(), get()) }
        single<TeploluxAirTemperatureInteractor> { TeploluxAirTemperatureInteractor(get(), get()) }
        single<TeploluxFloorTemperatureInteractor> { TeploluxFloorTemperatureInteractor(get(), get()) }
        single<TeploluxStateInteractor> { TeploluxStateInteractor(get(), get()) }

        single<TeploluxPowerInteractor> { TeploluxPowerInteractor(get(), get(), get()) }
        single<TeploluxModeInteractor> { TeploluxModeInteractor(get(), get(), get()) }
        single<TeploluxTemperatureInteractor> { TeploluxTemperatureInteractor(get(), get(), get()) }

        single<TeploluxRangeTextInteractor> { TeploluxRangeTextInteractor(get(), get(), get()) }

        // Each resolution builds a fresh view model, while the single bindings above are built
        // once and then shared.
        factory<TeploluxControlViewModel> { TeploluxControlViewModel() }
    }
}
