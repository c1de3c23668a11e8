/*
 * Makes INewCamRecordAlwaysInteractor objects through one shared function object that takes a Koin
 * Scope and ParametersHolder and ignores both.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordAlwaysInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryINewCamRecordAlwaysInteractor private constructor() : Function2<Scope, ParametersHolder, INewCamRecordAlwaysInteractor> {
    /**
     * Builds the interactor with its no-argument constructor, producing a fresh object on every
     * call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = INewCamRecordAlwaysInteractor()

    companion object {
        internal val instance: Function2<Scope, ParametersHolder, INewCamRecordAlwaysInteractor> = DiCameraSettingFactoryINewCamRecordAlwaysInteractor()
    }
}
