package com.valsavo.client

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.about.YooseeFirmwareInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinition90 :
    Function2<Scope, ParametersHolder, YooseeFirmwareInteractor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): YooseeFirmwareInteractor {
        // Requires an unqualified LocalBroadcastManager in scope; get throws rather than passing
        // null when it cannot be resolved.
        return YooseeFirmwareInteractor(p1.get(LocalBroadcastManager::class, null, null))
    }
}
