package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamNoiseSensorInteractor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingINewCamNoiseSensorInteractor : Lambda<INewCamNoiseSensorInteractor>(2), Function2<Scope, ParametersHolder, INewCamNoiseSensorInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamNoiseSensorInteractor {
        // There are no dependencies to resolve, so each call returns a new instance and the
        // parameters are ignored.
        return INewCamNoiseSensorInteractor()
    }
    companion object {
        val instance = DiCameraSettingINewCamNoiseSensorInteractor()
    }
}
