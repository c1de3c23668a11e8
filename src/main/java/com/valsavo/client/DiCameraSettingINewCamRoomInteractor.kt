package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.main.INewCamRoomInteractor
import com.valsavo.client.repositories.house.HouseManager
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingINewCamRoomInteractor : Lambda<INewCamRoomInteractor>(2), Function2<Scope, ParametersHolder, INewCamRoomInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamRoomInteractor {
        // Call-site parameters are ignored, and a missing HouseManager definition makes Koin throw
        // here.
        return INewCamRoomInteractor(scope.get(HouseManager::class, null, null))
    }
    companion object {
        /**
         * The factory holds no state, so one instance is shared.
         */
        val instance = DiCameraSettingINewCamRoomInteractor()
    }
}
