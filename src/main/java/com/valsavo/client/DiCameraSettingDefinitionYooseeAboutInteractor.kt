/*
 * Acts as a Koin definition that builds a YooseeAboutInteractor wired to the LocalBroadcastManager
 * resolved from the calling scope.
 */
package com.valsavo.client

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.about.YooseeAboutInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionYooseeAboutInteractor :
    Function2<Scope, ParametersHolder, YooseeAboutInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): YooseeAboutInteractor {
        // Resolution uses no qualifier and no parameters, so it needs an unqualified
        // LocalBroadcastManager binding in the scope; invoke's own parameters are ignored.
        return YooseeAboutInteractor(scope.get(LocalBroadcastManager::class, null, null))
    }
}
