/*
 * Produces INewCamVideoColorInteractor objects via a single stateless function object with the
 * Scope and ParametersHolder signature that Koin definitions use.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamVideoColorInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryINewCamVideoColorInteractor private constructor() : Function2<Scope, ParametersHolder, INewCamVideoColorInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = INewCamVideoColorInteractor()

    companion object {
        // This is the only instance; the private constructor rules out others.
        internal val instance: Function2<Scope, ParametersHolder, INewCamVideoColorInteractor> = DiCameraSettingFactoryINewCamVideoColorInteractor()
    }
}
