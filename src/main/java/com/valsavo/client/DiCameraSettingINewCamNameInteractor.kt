package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.main.INewCamNameInteractor
import com.valsavo.client.repositories.IPAddressRepository
import com.valsavo.client.repositories.house.HouseManager
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The 2 passed to Lambda is the arity and must match the two parameters invoke takes.
 */
internal class DiCameraSettingINewCamNameInteractor : Lambda<INewCamNameInteractor>(2), Function2<Scope, ParametersHolder, INewCamNameInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamNameInteractor {
        // Both lookups are unqualified, and Koin throws when either type has no definition.
        return INewCamNameInteractor(scope.get(HouseManager::class, null, null), scope.get(IPAddressRepository::class, null, null))
    }
    companion object {
        val instance = DiCameraSettingINewCamNameInteractor()
    }
}
