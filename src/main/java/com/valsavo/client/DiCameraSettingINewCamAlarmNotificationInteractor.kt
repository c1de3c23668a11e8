package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamAlarmNotificationInteractor
import com.valsavo.client.repositories.house.HouseManager
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingINewCamAlarmNotificationInteractor : Lambda<INewCamAlarmNotificationInteractor>(2), Function2<Scope, ParametersHolder, INewCamAlarmNotificationInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamAlarmNotificationInteractor {
        // This makes one unqualified HouseManager lookup, which throws if none is defined, and it
        // never reads the parameters.
        return INewCamAlarmNotificationInteractor(scope.get(HouseManager::class, null, null))
    }
    companion object {
        val instance = DiCameraSettingINewCamAlarmNotificationInteractor()
    }
}
