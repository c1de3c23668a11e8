/*
 * Acts as a Koin definition that builds a YooseeMotionPirSensorInteractor around the
 * LocalBroadcastManager obtained from the calling scope.
 */
package com.valsavo.client

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeMotionPirSensorInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionYooseeMotionPirSensorInteractor :
    Function2<Scope, ParametersHolder, YooseeMotionPirSensorInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): YooseeMotionPirSensorInteractor {
        // The broadcast manager is requested with no qualifier or parameters, so a default binding
        // must exist; parameters given to invoke are ignored.
        return YooseeMotionPirSensorInteractor(scope.get(LocalBroadcastManager::class, null, null))
    }
}
