/*
 * Creates INewCamRecordScheduleInteractor objects through one stateless function object that fits
 * Koin's definition signature.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordScheduleInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryINewCamRecordScheduleInteractor private constructor() : Function2<Scope, ParametersHolder, INewCamRecordScheduleInteractor> {
    /**
     * Scope and parameters are accepted only to fit that signature; the interactor is built with
     * no arguments, new on each call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = INewCamRecordScheduleInteractor()

    companion object {
        internal val instance: Function2<Scope, ParametersHolder, INewCamRecordScheduleInteractor> = DiCameraSettingFactoryINewCamRecordScheduleInteractor()
    }
}
