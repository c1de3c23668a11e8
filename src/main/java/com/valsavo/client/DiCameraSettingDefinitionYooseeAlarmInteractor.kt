/*
 * Serves as a Koin definition that creates a YooseeAlarmInteractor around the scope's
 * LocalBroadcastManager.
 */
package com.valsavo.client

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeAlarmInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionYooseeAlarmInteractor :
    Function2<Scope, ParametersHolder, YooseeAlarmInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): YooseeAlarmInteractor {
        // The broadcast manager is fetched without a qualifier or parameters, and the caller's
        // parameters holder is ignored, so only the scope affects the result.
        return YooseeAlarmInteractor(scope.get(LocalBroadcastManager::class, null, null))
    }
}
