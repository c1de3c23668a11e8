/*
 * Creates a new INewCamVideoQualityInteractor each time its single shared function object, typed
 * like a Koin definition, is invoked.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamVideoQualityInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryINewCamVideoQualityInteractor private constructor() : Function2<Scope, ParametersHolder, INewCamVideoQualityInteractor> {
    /**
     * Nothing is resolved from the scope, and the parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = INewCamVideoQualityInteractor()

    companion object {
        internal val instance: Function2<Scope, ParametersHolder, INewCamVideoQualityInteractor> = DiCameraSettingFactoryINewCamVideoQualityInteractor()
    }
}
