package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenVideoRotationInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs nothing from the scope, so each call simply constructs a new rotation interactor with no
 * dependencies.
 */
internal class DiCameraSettingFenrofenVideoRotationInteractor : Function2<Scope, ParametersHolder, FenrofenVideoRotationInteractor> {
    override fun invoke(
        scope: Scope,
        modelParams: ParametersHolder,
    ): FenrofenVideoRotationInteractor = FenrofenVideoRotationInteractor()

    companion object {
        val instance = DiCameraSettingFenrofenVideoRotationInteractor()
    }
}
