/*
 * Creates INewCamNightModeInteractor objects through a single function object matching Koin's
 * Scope-and-ParametersHolder definition shape.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamNightModeInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryINewCamNightModeInteractor private constructor() : Function2<Scope, ParametersHolder, INewCamNightModeInteractor> {
    /**
     * Does no scope lookup and reads no parameters; each call returns a new interactor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = INewCamNightModeInteractor()

    companion object {
        internal val instance: Function2<Scope, ParametersHolder, INewCamNightModeInteractor> = DiCameraSettingFactoryINewCamNightModeInteractor()
    }
}
