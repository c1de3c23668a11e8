/*
 * Acts as a Koin definition that builds a YooseeSpeakerVolumeInteractor from a
 * LocalBroadcastManager and a YooseeLocalManager, both resolved in the calling scope.
 */
package com.valsavo.client

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.modules.add_device.cam.yoosee.shake.YooseeLocalManager
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeSpeakerVolumeInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiCameraSettingDefinitionYooseeSpeakerVolumeInteractor :
    Function2<Scope, ParametersHolder, YooseeSpeakerVolumeInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): YooseeSpeakerVolumeInteractor {
        // Each dependency is looked up with a null qualifier and null parameters, in argument
        // order, so both need default bindings; invoke's own parameters are ignored.
        return YooseeSpeakerVolumeInteractor(
            scope.get(LocalBroadcastManager::class, null, null),
            scope.get(YooseeLocalManager::class, null, null)
        )
    }
}
