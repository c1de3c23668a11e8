/*
 * Serves as a Koin definition that creates a YooseeTimeZoneChangingInteractor wired to the
 * LocalBroadcastManager taken from the calling scope.
 */
package com.valsavo.client

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeTimeZoneChangingInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionYooseeTimeZoneChangingInteractor :
    Function2<Scope, ParametersHolder, YooseeTimeZoneChangingInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): YooseeTimeZoneChangingInteractor {
        // The manager is resolved unqualified and without parameters, so the scope needs a default
        // binding for it; the parameters passed to invoke are unused.
        return YooseeTimeZoneChangingInteractor(scope.get(LocalBroadcastManager::class, null, null))
    }
}
