package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about.FenrofenFirmwareInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds FenrofenFirmwareInteractor on top of FenrofenCameraInteractor; params are ignored.
 */
internal object FenrofenFirmwareInteractorDefinition : Function2<Scope, ParametersHolder, FenrofenFirmwareInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): FenrofenFirmwareInteractor {
        // Fails if FenrofenCameraInteractor cannot be resolved from this scope.
        return FenrofenFirmwareInteractor(
            scope.get<FenrofenCameraInteractor>()
        )
    }
}
