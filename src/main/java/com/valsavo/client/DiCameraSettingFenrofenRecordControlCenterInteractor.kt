package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenRecordControlCenterInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves nothing from the scope, so every call returns a freshly built record control center
 * interactor.
 */
internal class DiCameraSettingFenrofenRecordControlCenterInteractor : Function2<Scope, ParametersHolder, FenrofenRecordControlCenterInteractor> {
    override fun invoke(
        scope: Scope,
        modelParams: ParametersHolder,
    ): FenrofenRecordControlCenterInteractor = FenrofenRecordControlCenterInteractor()

    companion object {
        val instance = DiCameraSettingFenrofenRecordControlCenterInteractor()
    }
}
