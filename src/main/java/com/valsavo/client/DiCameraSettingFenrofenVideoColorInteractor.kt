package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenVideoColorInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call constructs a fresh color interactor; nothing is resolved from the scope.
 */
internal class DiCameraSettingFenrofenVideoColorInteractor : Function2<Scope, ParametersHolder, FenrofenVideoColorInteractor> {
    override fun invoke(
        scope: Scope,
        modelParams: ParametersHolder,
    ): FenrofenVideoColorInteractor = FenrofenVideoColorInteractor()

    companion object {
        val instance = DiCameraSettingFenrofenVideoColorInteractor()
    }
}
