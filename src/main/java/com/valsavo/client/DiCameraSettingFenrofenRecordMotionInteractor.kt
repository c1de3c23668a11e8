package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenPlayBackInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenRecordMotionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shares the playback interactor type with the record-always and record-disable interactors;
 * whether they get one object depends on its registration.
 */
internal class DiCameraSettingFenrofenRecordMotionInteractor : Function2<Scope, ParametersHolder, FenrofenRecordMotionInteractor> {
    override fun invoke(
        scope: Scope,
        modelParams: ParametersHolder,
    ): FenrofenRecordMotionInteractor =
        FenrofenRecordMotionInteractor(
            scope.get(
                clazz = FenrofenPlayBackInteractor::class,
                qualifier = null,
                parameters = null,
            ),
        )

    companion object {
        val instance = DiCameraSettingFenrofenRecordMotionInteractor()
    }
}
