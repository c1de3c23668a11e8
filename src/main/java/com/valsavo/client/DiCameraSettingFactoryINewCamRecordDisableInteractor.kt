/*
 * Supplies INewCamRecordDisableInteractor objects via one function object that maps a Scope and a
 * ParametersHolder to an interactor, matching Koin's definition form.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordDisableInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryINewCamRecordDisableInteractor private constructor() : Function2<Scope, ParametersHolder, INewCamRecordDisableInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = INewCamRecordDisableInteractor()

    companion object {
        // Created with the companion object; the private constructor keeps it the only instance.
        internal val instance: Function2<Scope, ParametersHolder, INewCamRecordDisableInteractor> = DiCameraSettingFactoryINewCamRecordDisableInteractor()
    }
}
