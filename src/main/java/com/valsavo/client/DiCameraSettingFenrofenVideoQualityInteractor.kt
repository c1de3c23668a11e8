package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenVideoQualityInteractor
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the video quality interactor around the camera repository taken from the given scope;
 * Koin throws if no unqualified repository is registered.
 */
internal class DiCameraSettingFenrofenVideoQualityInteractor : Function2<Scope, ParametersHolder, FenrofenVideoQualityInteractor> {
    override fun invoke(
        scope: Scope,
        modelParams: ParametersHolder,
    ): FenrofenVideoQualityInteractor =
        FenrofenVideoQualityInteractor(
            scope.get(
                clazz = FenrofenCamRepository::class,
                qualifier = null,
                parameters = null,
            ),
        )

    companion object {
        val instance = DiCameraSettingFenrofenVideoQualityInteractor()
    }
}
