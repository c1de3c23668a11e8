package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamMotionPirSensorInteractor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingINewCamMotionPirSensorInteractor : Lambda<INewCamMotionPirSensorInteractor>(2), Function2<Scope, ParametersHolder, INewCamMotionPirSensorInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamMotionPirSensorInteractor {
        // A new interactor is returned per call without touching the scope or parameters.
        return INewCamMotionPirSensorInteractor()
    }
    companion object {
        /**
         * A single factory object is shared by all lookups.
         */
        val instance = DiCameraSettingINewCamMotionPirSensorInteractor()
    }
}
