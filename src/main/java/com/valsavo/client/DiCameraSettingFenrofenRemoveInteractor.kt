package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.main.FenrofenRemoveInteractor
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFenrofenRemoveInteractor : Lambda<FenrofenRemoveInteractor>(2), Function2<Scope, ParametersHolder, FenrofenRemoveInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FenrofenRemoveInteractor {
        // This depends on FenrofenCamRepository, and without a default definition for it Koin throws
        // at resolution.
        return FenrofenRemoveInteractor(scope.get(FenrofenCamRepository::class, null, null))
    }
    companion object {
        /**
         * The factory is stateless, so one instance suffices.
         */
        val instance = DiCameraSettingFenrofenRemoveInteractor()
    }
}
