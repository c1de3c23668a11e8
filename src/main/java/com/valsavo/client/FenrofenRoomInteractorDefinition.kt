package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.main.FenrofenRoomInteractor
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * FenrofenRoomInteractor depends on FenrofenCamRepository, which must be resolvable from this scope or
 * creation fails.
 */
internal object FenrofenRoomInteractorDefinition : Function2<Scope, ParametersHolder, FenrofenRoomInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): FenrofenRoomInteractor {
        return FenrofenRoomInteractor(
            scope.get<FenrofenCamRepository>()
        )
    }
}
