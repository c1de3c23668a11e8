/*
 * Supplies INewCamVideoRotationInteractor objects from one stateless function object whose Scope
 * and ParametersHolder signature matches a Koin definition.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamVideoRotationInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryINewCamVideoRotationInteractor private constructor() : Function2<Scope, ParametersHolder, INewCamVideoRotationInteractor> {
    /**
     * Uses the no-argument constructor, so the scope's contents never affect the result; each call
     * returns one new interactor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = INewCamVideoRotationInteractor()

    companion object {
        internal val instance: Function2<Scope, ParametersHolder, INewCamVideoRotationInteractor> = DiCameraSettingFactoryINewCamVideoRotationInteractor()
    }
}
