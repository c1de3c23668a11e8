/*
 * Serves as a Koin definition that builds a YooseeFirmwareInteractor wired to the
 * LocalBroadcastManager found in the calling scope.
 */
package com.valsavo.client

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.about.YooseeFirmwareInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionYooseeFirmwareInteractor :
    Function2<Scope, ParametersHolder, YooseeFirmwareInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): YooseeFirmwareInteractor {
        // Lookup uses no qualifier and no parameters, so the scope must hold a default
        // LocalBroadcastManager binding; the parameters passed to invoke are not read.
        return YooseeFirmwareInteractor(scope.get(LocalBroadcastManager::class, null, null))
    }
}
