package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenCapabilityInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenPlayBackInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenRecordDisableInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Passes the playback interactor, then the capability interactor. The playback interactor also
 * depends on the capability interactor, so resolving this reaches capability along two paths.
 */
internal class DiCameraSettingFenrofenRecordDisableInteractor : Function2<Scope, ParametersHolder, FenrofenRecordDisableInteractor> {
    override fun invoke(
        scope: Scope,
        modelParams: ParametersHolder,
    ): FenrofenRecordDisableInteractor =
        FenrofenRecordDisableInteractor(
            scope.get(
                clazz = FenrofenPlayBackInteractor::class,
                qualifier = null,
                parameters = null,
            ),
            scope.get(
                clazz = FenrofenCapabilityInteractor::class,
                qualifier = null,
                parameters = null,
            ),
        )

    companion object {
        val instance = DiCameraSettingFenrofenRecordDisableInteractor()
    }
}
