package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenComebackPositionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each invocation builds a separate comeback position interactor, with no dependencies looked up
 * from the scope.
 */
internal class DiCameraSettingFenrofenComebackPositionInteractor : Function2<Scope, ParametersHolder, FenrofenComebackPositionInteractor> {
    override fun invoke(
        scope: Scope,
        modelParams: ParametersHolder,
    ): FenrofenComebackPositionInteractor = FenrofenComebackPositionInteractor()

    companion object {
        val instance = DiCameraSettingFenrofenComebackPositionInteractor()
    }
}
