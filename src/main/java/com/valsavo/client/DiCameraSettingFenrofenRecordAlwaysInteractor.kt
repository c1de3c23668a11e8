/*
 * Builds a FenrofenRecordAlwaysInteractor by pulling a playback interactor and the camera
 * repository from the calling Koin scope and passing both into the constructor.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenPlayBackInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenRecordAlwaysInteractor
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments follow the constructor order: playback interactor, then camera repository. Resolving
 * the playback interactor also pulls in its own capability interactor dependency.
 */
internal class DiCameraSettingFenrofenRecordAlwaysInteractor : Function2<Scope, ParametersHolder, FenrofenRecordAlwaysInteractor> {
    /**
     * modelParams is never read, and both lookups pass a null qualifier and null parameters, so
     * only default definitions satisfy them; arguments are evaluated left to right, so if the
     * playback lookup throws, the repository is never requested.
     */
    override fun invoke(
        scope: Scope,
        modelParams: ParametersHolder,
    ): FenrofenRecordAlwaysInteractor =
        FenrofenRecordAlwaysInteractor(
            scope.get(
                clazz = FenrofenPlayBackInteractor::class,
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
        val instance = DiCameraSettingFenrofenRecordAlwaysInteractor()
    }
}
