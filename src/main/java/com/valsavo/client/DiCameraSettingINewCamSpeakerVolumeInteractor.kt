package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamSpeakerVolumeInteractor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingINewCamSpeakerVolumeInteractor : Lambda<INewCamSpeakerVolumeInteractor>(2), Function2<Scope, ParametersHolder, INewCamSpeakerVolumeInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamSpeakerVolumeInteractor {
        // It is built without arguments, so anything passed through ParametersHolder is discarded.
        return INewCamSpeakerVolumeInteractor()
    }
    companion object {
        /**
         * This is shared across lookups because the factory holds no state.
         */
        val instance = DiCameraSettingINewCamSpeakerVolumeInteractor()
    }
}
