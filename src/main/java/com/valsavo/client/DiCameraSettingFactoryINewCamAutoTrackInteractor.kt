/*
 * Builds an INewCamAutoTrackInteractor from nothing, through a stateless function object shaped
 * like a Koin definition.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamAutoTrackInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryINewCamAutoTrackInteractor private constructor() : Function2<Scope, ParametersHolder, INewCamAutoTrackInteractor> {
    /**
     * Ignores scope and parameters, so each call yields a fresh interactor with no injected
     * dependencies.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = INewCamAutoTrackInteractor()

    companion object {
        internal val instance: Function2<Scope, ParametersHolder, INewCamAutoTrackInteractor> = DiCameraSettingFactoryINewCamAutoTrackInteractor()
    }
}
