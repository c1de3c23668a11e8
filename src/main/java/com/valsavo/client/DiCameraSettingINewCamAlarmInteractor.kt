package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamAlarmInteractor
import com.valsavo.client.repositories.house.HouseManager
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingINewCamAlarmInteractor : Lambda<INewCamAlarmInteractor>(2), Function2<Scope, ParametersHolder, INewCamAlarmInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamAlarmInteractor {
        // HouseManager comes from the scope the request came through, and a missing binding throws
        // instead of yielding null.
        return INewCamAlarmInteractor(scope.get(HouseManager::class, null, null))
    }
    companion object {
        val instance = DiCameraSettingINewCamAlarmInteractor()
    }
}
