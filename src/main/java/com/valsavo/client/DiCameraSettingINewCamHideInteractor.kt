package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.main.INewCamHideInteractor
import com.valsavo.client.repositories.house.HouseManager
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingINewCamHideInteractor : Lambda<INewCamHideInteractor>(2), Function2<Scope, ParametersHolder, INewCamHideInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamHideInteractor {
        // A null qualifier and null parameters select the default HouseManager binding, and
        // nothing from the caller reaches the interactor.
        return INewCamHideInteractor(scope.get(HouseManager::class, null, null))
    }
    companion object {
        val instance = DiCameraSettingINewCamHideInteractor()
    }
}
