/*
 * Builds INewCamCloudStoreInteractor objects from a LocalBroadcastManager and an
 * IPAddressRepository resolved out of the Koin scope passed in.
 */
package com.valsavo.client

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamCloudStoreInteractor
import com.valsavo.client.repositories.IPAddressRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryINewCamCloudStoreInteractor private constructor() : Function2<Scope, ParametersHolder, INewCamCloudStoreInteractor> {
    /**
     * Both are resolved without a qualifier or parameters, in the constructor's order; if either
     * has no definition, Koin throws and nothing is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            INewCamCloudStoreInteractor(scope.get(LocalBroadcastManager::class.javaObjectType.kotlin, null, null), scope.get(IPAddressRepository::class.javaObjectType.kotlin, null, null))

    companion object {
        internal val instance: Function2<Scope, ParametersHolder, INewCamCloudStoreInteractor> = DiCameraSettingFactoryINewCamCloudStoreInteractor()
    }
}
