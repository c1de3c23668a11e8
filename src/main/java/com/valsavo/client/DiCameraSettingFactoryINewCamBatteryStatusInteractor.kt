/*
 * Exposes one shared, stateless creator of INewCamBatteryStatusInteractor objects, typed as a
 * Koin-style definition of Scope and ParametersHolder.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamBatteryStatusInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryINewCamBatteryStatusInteractor private constructor() : Function2<Scope, ParametersHolder, INewCamBatteryStatusInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = INewCamBatteryStatusInteractor()

    companion object {
        // Created once with the companion; because the constructor is private, no other instance
        // can exist.
        internal val instance: Function2<Scope, ParametersHolder, INewCamBatteryStatusInteractor> = DiCameraSettingFactoryINewCamBatteryStatusInteractor()
    }
}
