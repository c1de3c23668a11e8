/*
 * Builds INewCamRecordMotionInteractor objects around a HouseManager resolved from the Koin scope
 * handed to a single shared function object.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordMotionInteractor
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryINewCamRecordMotionInteractor private constructor() : Function2<Scope, ParametersHolder, INewCamRecordMotionInteractor> {
    /**
     * Each call resolves the unqualified HouseManager anew and ignores the parameters; Koin throws
     * if the scope has no such definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            INewCamRecordMotionInteractor(scope.get(HouseManager::class.javaObjectType.kotlin, null, null))

    companion object {
        internal val instance: Function2<Scope, ParametersHolder, INewCamRecordMotionInteractor> = DiCameraSettingFactoryINewCamRecordMotionInteractor()
    }
}
