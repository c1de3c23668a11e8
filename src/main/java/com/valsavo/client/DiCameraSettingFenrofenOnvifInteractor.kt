package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenOnvifInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * No dependencies are looked up here, so every invocation returns a new ONVIF interactor.
 */
internal class DiCameraSettingFenrofenOnvifInteractor : Function2<Scope, ParametersHolder, FenrofenOnvifInteractor> {
    override fun invoke(
        scope: Scope,
        modelParams: ParametersHolder,
    ): FenrofenOnvifInteractor = FenrofenOnvifInteractor()

    companion object {
        val instance = DiCameraSettingFenrofenOnvifInteractor()
    }
}
