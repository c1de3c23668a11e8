package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.main.FenrofenHideInteractor
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves the house manager first, then the camera repository, in constructor order; both are
 * looked up without a qualifier or parameters, so each needs a default definition.
 */
internal class DiCameraSettingFenrofenHideInteractor : Function2<Scope, ParametersHolder, FenrofenHideInteractor> {
    override fun invoke(
        scope: Scope,
        modelParams: ParametersHolder,
    ): FenrofenHideInteractor =
        FenrofenHideInteractor(
            scope.get(
                clazz = HouseManager::class,
                qualifier = null,
                parameters = null,
            ),
            scope.get(
                clazz = FenrofenCamRepository::class,
                qualifier = null,
                parameters = null,
            ),
        )

    companion object {
        val instance = DiCameraSettingFenrofenHideInteractor()
    }
}
