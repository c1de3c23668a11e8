/*
 * Supplies INewCamOnvifInteractor objects from one stateless, Koin-definition-shaped function
 * object held in the companion.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamOnvifInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryINewCamOnvifInteractor private constructor() : Function2<Scope, ParametersHolder, INewCamOnvifInteractor> {
    /**
     * Both arguments go unused, so the interactor receives no injected collaborators and each call
     * returns a new one.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = INewCamOnvifInteractor()

    companion object {
        internal val instance: Function2<Scope, ParametersHolder, INewCamOnvifInteractor> = DiCameraSettingFactoryINewCamOnvifInteractor()
    }
}
