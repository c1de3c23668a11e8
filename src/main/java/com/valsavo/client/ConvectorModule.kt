/*
 * Koin module registering the V1 and V2 mode and power interactors as singletons, each built with
 * a no-argument constructor.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.wifi.convector.electolux.mode.RkV1ModeInteractor
import com.valsavo.client.modules.devices.wifi.convector.electolux.mode.RkV2ModeInteractor
import com.valsavo.client.modules.devices.wifi.convector.electolux.power.RkV1PowerInteractor
import com.valsavo.client.modules.devices.wifi.convector.electolux.power.RkV2PowerInteractor
import org.koin.dsl.module

val convector = module {
    // single builds the instance lazily on first request, then returns that same object on every
    // later request.
    single { RkV1ModeInteractor() }
    single { RkV2ModeInteractor() }
    single { RkV1PowerInteractor() }
    single { RkV2PowerInteractor() }
}
