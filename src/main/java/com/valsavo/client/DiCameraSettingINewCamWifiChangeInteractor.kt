package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamWifiChangeInteractor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingINewCamWifiChangeInteractor : Lambda<INewCamWifiChangeInteractor>(2), Function2<Scope, ParametersHolder, INewCamWifiChangeInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamWifiChangeInteractor {
        // Nothing is resolved from the scope, and the caller's parameters are not forwarded to the
        // interactor.
        return INewCamWifiChangeInteractor()
    }
    companion object {
        val instance = DiCameraSettingINewCamWifiChangeInteractor()
    }
}
