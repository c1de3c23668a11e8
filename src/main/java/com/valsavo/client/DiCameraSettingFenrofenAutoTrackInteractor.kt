package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenCapabilityInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenAutoTrackInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenHumanTrackingInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs the capability interactor and the human tracking interactor, resolved in the order
 * written; a missing definition for either throws before the auto-track interactor is built.
 */
internal class DiCameraSettingFenrofenAutoTrackInteractor : Function2<Scope, ParametersHolder, FenrofenAutoTrackInteractor> {
    override fun invoke(
        scope: Scope,
        modelParams: ParametersHolder,
    ): FenrofenAutoTrackInteractor =
        FenrofenAutoTrackInteractor(
            scope.get(
                clazz = FenrofenCapabilityInteractor::class,
                qualifier = null,
                parameters = null,
            ),
            scope.get(
                clazz = FenrofenHumanTrackingInteractor::class,
                qualifier = null,
                parameters = null,
            ),
        )

    companion object {
        val instance = DiCameraSettingFenrofenAutoTrackInteractor()
    }
}
