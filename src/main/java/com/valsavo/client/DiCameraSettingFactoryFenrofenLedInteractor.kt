package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenLedInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryFenrofenLedInteractor private constructor() : Function2<Scope, ParametersHolder, FenrofenLedInteractor> {
    /**
     * Returns a new FenrofenLedInteractor per call and reads neither the scope nor the parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = FenrofenLedInteractor()

    companion object {
        internal val instance: Function2<Scope, ParametersHolder, FenrofenLedInteractor> = DiCameraSettingFactoryFenrofenLedInteractor()
    }
}
