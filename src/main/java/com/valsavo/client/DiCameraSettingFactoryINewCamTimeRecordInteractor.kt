/*
 * Supplies new INewCamTimeRecordInteractor objects from one function object shaped like a Koin
 * definition and kept in the companion.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamTimeRecordInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryINewCamTimeRecordInteractor private constructor() : Function2<Scope, ParametersHolder, INewCamTimeRecordInteractor> {
    /**
     * Reads neither argument, so every call returns a fresh interactor with no dependencies.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = INewCamTimeRecordInteractor()

    companion object {
        internal val instance: Function2<Scope, ParametersHolder, INewCamTimeRecordInteractor> = DiCameraSettingFactoryINewCamTimeRecordInteractor()
    }
}
