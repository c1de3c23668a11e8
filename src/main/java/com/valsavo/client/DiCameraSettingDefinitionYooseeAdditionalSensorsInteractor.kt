/*
 * Acts as a Koin definition that builds a YooseeAdditionalSensorsInteractor from two dependencies
 * looked up in the calling scope, a LocalBroadcastManager and a YooseeLocalManager.
 */
package com.valsavo.client

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.modules.add_device.cam.yoosee.shake.YooseeLocalManager
import com.valsavo.client.modules.cameras.yoosee.data.settings.security.YooseeAdditionalSensorsInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionYooseeAdditionalSensorsInteractor :
    Function2<Scope, ParametersHolder, YooseeAdditionalSensorsInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): YooseeAdditionalSensorsInteractor {
        // Both lookups pass no qualifier and no parameters, so each type must have an unqualified
        // binding; the parameters given to invoke are never read.
        return YooseeAdditionalSensorsInteractor(
            scope.get(LocalBroadcastManager::class, null, null),
            scope.get(YooseeLocalManager::class, null, null)
        )
    }
}
