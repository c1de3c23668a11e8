/*
 * Offers one stateless function object, typed like a Koin definition, that turns any scope and
 * parameters into a new INewCamFormatCompressionInteractor.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamFormatCompressionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryINewCamFormatCompressionInteractor private constructor() : Function2<Scope, ParametersHolder, INewCamFormatCompressionInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = INewCamFormatCompressionInteractor()

    companion object {
        // This is the sole instance, since the constructor is private; it holds no state between
        // calls.
        internal val instance: Function2<Scope, ParametersHolder, INewCamFormatCompressionInteractor> = DiCameraSettingFactoryINewCamFormatCompressionInteractor()
    }
}
