/*
 * Builds INewCamComebackPositionInteractor objects around a HouseManager taken from the Koin scope
 * passed in, via one shared function object.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamComebackPositionInteractor
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryINewCamComebackPositionInteractor private constructor() : Function2<Scope, ParametersHolder, INewCamComebackPositionInteractor> {
    /**
     * Resolves the default, unqualified HouseManager definition on each call; ParametersHolder is
     * unused, and a missing definition makes Koin throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            INewCamComebackPositionInteractor(scope.get(HouseManager::class.javaObjectType.kotlin, null, null))

    companion object {
        internal val instance: Function2<Scope, ParametersHolder, INewCamComebackPositionInteractor> = DiCameraSettingFactoryINewCamComebackPositionInteractor()
    }
}
