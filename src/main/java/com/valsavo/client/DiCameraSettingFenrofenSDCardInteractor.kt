package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenSDCardInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call constructs a new SD card interactor; nothing is resolved from the scope.
 */
internal class DiCameraSettingFenrofenSDCardInteractor : Function2<Scope, ParametersHolder, FenrofenSDCardInteractor> {
    override fun invoke(
        scope: Scope,
        modelParams: ParametersHolder,
    ): FenrofenSDCardInteractor = FenrofenSDCardInteractor()

    companion object {
        val instance = DiCameraSettingFenrofenSDCardInteractor()
    }
}
