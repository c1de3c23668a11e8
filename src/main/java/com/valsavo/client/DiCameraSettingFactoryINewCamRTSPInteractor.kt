/*
 * Provides new INewCamRTSPInteractor objects through a single function object whose signature
 * matches a Koin definition.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamRTSPInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryINewCamRTSPInteractor private constructor() : Function2<Scope, ParametersHolder, INewCamRTSPInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = INewCamRTSPInteractor()

    companion object {
        // This is the only instance of the class; the private constructor blocks any other.
        internal val instance: Function2<Scope, ParametersHolder, INewCamRTSPInteractor> = DiCameraSettingFactoryINewCamRTSPInteractor()
    }
}
