package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenCapabilityInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenPlayBackInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Depends on the capability interactor, which Koin must be able to build from this scope; a
 * missing definition fails when resolved.
 */
internal class DiCameraSettingFenrofenPlayBackInteractor : Function2<Scope, ParametersHolder, FenrofenPlayBackInteractor> {
    override fun invoke(
        scope: Scope,
        modelParams: ParametersHolder,
    ): FenrofenPlayBackInteractor =
        FenrofenPlayBackInteractor(
            scope.get(
                clazz = FenrofenCapabilityInteractor::class,
                qualifier = null,
                parameters = null,
            ),
        )

    companion object {
        val instance = DiCameraSettingFenrofenPlayBackInteractor()
    }
}
