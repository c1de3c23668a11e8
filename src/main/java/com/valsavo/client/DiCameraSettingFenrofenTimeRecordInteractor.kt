package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenTimeRecordInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless factory: it resolves nothing and returns a newly constructed time record interactor on
 * every call.
 */
internal class DiCameraSettingFenrofenTimeRecordInteractor : Function2<Scope, ParametersHolder, FenrofenTimeRecordInteractor> {
    override fun invoke(
        scope: Scope,
        modelParams: ParametersHolder,
    ): FenrofenTimeRecordInteractor = FenrofenTimeRecordInteractor()

    companion object {
        val instance = DiCameraSettingFenrofenTimeRecordInteractor()
    }
}
