package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenRecordScheduleInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs nothing from the scope; each invocation returns a new record schedule interactor with no
 * dependencies.
 */
internal class DiCameraSettingFenrofenRecordScheduleInteractor : Function2<Scope, ParametersHolder, FenrofenRecordScheduleInteractor> {
    override fun invoke(
        scope: Scope,
        modelParams: ParametersHolder,
    ): FenrofenRecordScheduleInteractor = FenrofenRecordScheduleInteractor()

    companion object {
        val instance = DiCameraSettingFenrofenRecordScheduleInteractor()
    }
}
