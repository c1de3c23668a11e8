/*
 * Declares the roller dependencies in Koin: two shared interactor singletons, plus factories whose
 * instances also take positional parameters that the caller supplies at resolution time.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.control.roller.RollerControlViewModel
import com.valsavo.client.modules.devices.wifi.roller.WifiRollerCalibrationInteractor
import com.valsavo.client.modules.devices.wifi.roller.WifiRollerInfoInteractor
import com.valsavo.client.modules.devices.wifi.roller.WifiRollerValueInteractor
import com.valsavo.client.modules.devices.zwave.roller.ZWaveRollerCalibrationInteractor
import com.valsavo.client.modules.devices.zwave.roller.ZWaveRollerValueInteractor
import org.koin.core.module.Module
import org.koin.dsl.module

@JvmField
val roller: Module = module {
    single { WifiRollerInfoInteractor(get()) }
    // The caller must pass at least one parameter, and parametersHolder[0] is cast to the
    // constructor's first parameter type, so a wrong type or order fails only when resolved.
    factory { parametersHolder -> WifiRollerValueInteractor(parametersHolder[0]) }
    single { WifiRollerCalibrationInteractor() }
    factory { parametersHolder ->
        ZWaveRollerValueInteractor(get(), get(), parametersHolder[0], parametersHolder[1], parametersHolder[2])
    }
    factory { parametersHolder ->
        ZWaveRollerCalibrationInteractor(get(), parametersHolder[0], parametersHolder[1], parametersHolder[2])
    }
    // This needs six positional parameters in constructor order; passing fewer fails when
    // resolved.
    factory { params ->
        RollerControlViewModel(params[0], params[1], params[2], params[3], params[4], params[5])
    }
}
