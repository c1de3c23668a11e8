package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenCloudStoreInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * No dependencies are looked up; each invocation constructs a new cloud storage interactor.
 */
internal class DiCameraSettingFenrofenCloudStoreInteractor : Function2<Scope, ParametersHolder, FenrofenCloudStoreInteractor> {
    override fun invoke(
        scope: Scope,
        modelParams: ParametersHolder,
    ): FenrofenCloudStoreInteractor = FenrofenCloudStoreInteractor()

    companion object {
        val instance = DiCameraSettingFenrofenCloudStoreInteractor()
    }
}
