package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenRTSPInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves nothing from the scope; every call yields a newly constructed RTSP interactor.
 */
internal class DiCameraSettingFenrofenRTSPInteractor : Function2<Scope, ParametersHolder, FenrofenRTSPInteractor> {
    override fun invoke(
        scope: Scope,
        modelParams: ParametersHolder,
    ): FenrofenRTSPInteractor = FenrofenRTSPInteractor()

    companion object {
        val instance = DiCameraSettingFenrofenRTSPInteractor()
    }
}
