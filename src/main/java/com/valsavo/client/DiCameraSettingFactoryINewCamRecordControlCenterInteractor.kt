/*
 * Yields a new INewCamRecordControlCenterInteractor on each invocation of a single, stateless
 * function object shaped like a Koin definition.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordControlCenterInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryINewCamRecordControlCenterInteractor private constructor() : Function2<Scope, ParametersHolder, INewCamRecordControlCenterInteractor> {
    /**
     * No dependency is pulled from the scope, so the result does not depend on which scope is
     * passed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = INewCamRecordControlCenterInteractor()

    companion object {
        internal val instance: Function2<Scope, ParametersHolder, INewCamRecordControlCenterInteractor> = DiCameraSettingFactoryINewCamRecordControlCenterInteractor()
    }
}
